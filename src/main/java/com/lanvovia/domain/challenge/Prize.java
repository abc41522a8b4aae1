/*
 * Describes a prize as a Room row in table prize keyed by id and as a Gson model, where image is
 * read from avatar_url and details from detail_description. It is marked deprecated and has no
 * setters, so all seven values are fixed by the constructor.
 */
package com.lanvovia.domain.challenge;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Deprecated
@Entity(tableName = "prize")
public class Prize {

    /**
     * The column name and JSON key are both id, so the same string identifies the row and the JSON
     * object.
     */
    @PrimaryKey
    @NonNull
    @SerializedName("id")
    @ColumnInfo(name = "id")
    private String id;

    private String title;

    @SerializedName("avatar_url")
    private String image;

    private String description;
    private String prize;

    @SerializedName("detail_description")
    private String details;

    private boolean finished;

    public Prize(String id, String title, String image, String description, String prize, String details, boolean finished) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.description = description;
        this.prize = prize;
        this.details = details;
        this.finished = finished;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getPrize() {
        return prize;
    }

    public String getDetails() {
        return details;
    }

    public boolean isFinished() {
        return finished;
    }
}
