/*
 * Describes a challenge both as a Room table row keyed by challenge_id and as a Gson model, where
 * unannotated fields such as title and prize use their field names as JSON keys. It can be built
 * from all sixteen values, from a Parcel, or by clone. participating is the only field with a
 * setter.
 */
package com.lanvovia.domain.challenge;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

@Entity(tableName = "challenges")
public class Challenge implements Serializable, Cloneable {

    /**
     * The id is both the non-null primary key, stored in column challenge_id, and the value
     * UserChallenge keeps under the same column name for its half of the key.
     */
    @PrimaryKey
    @ColumnInfo(name = "challenge_id")
    @NonNull
    private String id;

    private String title;
    private String prize;
    private String icon;

    @SerializedName(value = "is_over")
    private boolean over;

    @SerializedName(value = "is_participating")
    private boolean participating;

    private String description;
    private String logo;

    @SerializedName(value = "banner_description")
    private String bannerDescription;

    @SerializedName(value = "referrer_code")
    private String referrerCode;

    @SerializedName(value = "referral_description")
    private String referralDescription;

    @SerializedName(value = "referrer_description")
    private String referrerDescription;


    @SerializedName(value = "is_base")
    private boolean base;


    @SerializedName(value = "is_one_time")
    private boolean oneTime;

    @SerializedName("start_at")
    private Date startAt;

    @SerializedName("end_at")
    private Date endAt;

    public Challenge(String id, String title, String prize, String icon, boolean over, boolean participating, Date startAt, Date endAt, String description, String logo, String bannerDescription, String referrerCode, String referralDescription, String referrerDescription, boolean base, boolean oneTime) {
        this.id = id;
        this.title = title;
        this.prize = prize;
        this.icon = icon;
        this.over = over;
        this.participating = participating;
        this.startAt = startAt;
        this.endAt = endAt;
        this.description = description;
        this.logo = logo;
        this.bannerDescription = bannerDescription;
        this.referrerCode = referrerCode;
        this.referralDescription = referralDescription;
        this.referrerDescription = referrerDescription;
        this.base = base;
        this.oneTime = oneTime;
    }

    // Start and end dates are not read from the parcel.
    protected Challenge(Parcel parcel) {
        // Values are read strictly in sequence, so the order here must match the order they were
        // written into the parcel; reordering any line shifts every later field.
        id = parcel.readString();
        title = parcel.readString();
        prize = parcel.readString();
        icon = parcel.readString();
        // Booleans travel as single bytes, and any nonzero byte reads as true, e.g. 0 gives false
        // and 1 gives true.
        over = parcel.readByte() != 0;
        participating = parcel.readByte() != 0;
        description = parcel.readString();
        logo = parcel.readString();
        bannerDescription = parcel.readString();
        referrerCode = parcel.readString();
        referralDescription = parcel.readString();
        referrerDescription = parcel.readString();
        base = parcel.readByte() != 0;
        oneTime = parcel.readByte() != 0;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrize() {
        return prize;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isOver() {
        return over;
    }

    public boolean isParticipating() {
        return participating;
    }

    public Date getStartAt() {
        return startAt;
    }

    public Date getEndAt() {
        return endAt;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getBannerDescription() {
        return bannerDescription;
    }

    public String getReferrerCode() {
        return referrerCode;
    }

    public String getReferralDescription() {
        return referralDescription;
    }

    public String getReferrerDescription() {
        return referrerDescription;
    }

    public boolean isBase() {
        return base;
    }

    public boolean isOneTime() {
        return oneTime;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field as is, so the copy shares the same Date objects as the
        // original; because the class implements Cloneable, the declared exception is not thrown
        // here.
        return super.clone();
    }


    /**
     * Lets participation change on an existing instance, for example one returned by clone,
     * without rebuilding it.
     */
    public void setParticipating(boolean participating) {
        this.participating = participating;
    }
}
