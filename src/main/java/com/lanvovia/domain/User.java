/*
 * Models a user account for Gson, with snake_case JSON names, and for Java serialization. The
 * short constructor fills only id, names and avatar, leaving the rest at defaults, and the long
 * one sets every field. getAvatar, getFullName, toString and clone all read through the getters.
 * As a result, clone inherits getAvatar's empty-to-null rule and copies settings via
 * Settings.clone.
 */
package com.lanvovia.domain;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class User implements Cloneable, Serializable {

    @SerializedName("id")
    @NonNull
    private String id;

    @SerializedName("email")
    private String email;

    @SerializedName("country")
    private Country country;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email_verified")
    private boolean emailVerified;

    @SerializedName("birthday")
    private Date birthday;

    @SerializedName("gender")
    private Integer gender;

    @SerializedName("photo")
    private String avatar;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("balance")
    private String balance;

    @SerializedName("wallet_id")
    private String walletId;

    @SerializedName("api_version")
    private String apiVersion;

    @SerializedName("settings")
    private Settings settings;

    @Expose
    @SerializedName("base_currency")
    private String currency;

    @SerializedName("is_new")
    private boolean isNew;

    public User(@NonNull String id, String firstName, String lastName, String avatar) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatar = avatar;
    }

    public User(@NonNull String id, String email, Country country, String firstName, String lastName,
                boolean emailVerified, Date birthday, Integer gender, String avatar, String deviceId,
                String balance, String walletId, String apiVersion, Settings settings, boolean isNew, String currency) {

        this.id = id;
        this.email = email;
        this.country = country;
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailVerified = emailVerified;
        this.birthday = birthday;
        this.gender = gender;
        this.avatar = avatar;
        this.deviceId = deviceId;
        this.balance = balance;
        this.walletId = walletId;
        this.apiVersion = apiVersion;
        this.settings = settings;
        this.currency = currency;
        this.isNew = isNew;
        this.settings = settings;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public Country getCountry() {
        return country;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Date getBirthday() {
        return birthday;
    }

    public Integer getGender() {
        return gender;
    }

    /**
     * An empty string is turned into null, while null and non-empty values pass through, e.g. ""
     * gives null and "a.png" gives "a.png", so callers need only a null check.
     */
    public String getAvatar() {
        return avatar == null || !avatar.isEmpty() ? avatar : null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getBalance() {
        return balance;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public Settings getSettings() {
        return settings;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Joins the names with one space only when both are present; one missing name yields the other
     * alone, and both missing yield an empty string, e.g. first Ann with no last name gives Ann.
     * Empty strings are not treated as missing, so first "" and last Lee gives " Lee".
     */
    public String getFullName() {
        if (getFirstName() == null && getLastName() == null) {
            return "";
        }

        if (getFirstName() == null && getLastName() != null) {
            return getLastName();
        }

        if (getFirstName() != null && getLastName() == null) {
            return getFirstName();
        }
        return String.format("%s %s", getFirstName(), getLastName());
    }

    @Override
    public String toString() {
        // Null names and email print as empty text, but a null id is formatted by %s as the word
        // null.
        return String.format("id: %s, first_name: %s, last_name: %s, email: %s, email is verified: %b",
                getId(), getFirstName() == null ? "" : getFirstName(),
                getLastName() == null ? "" : getLastName(),
                getEmail() != null ? getEmail() : "",
                isEmailVerified());
    }

    /**
     * Settings is cloned when present and stays null otherwise; the avatar passes through
     * getAvatar, so an empty avatar becomes null in the copy.
     */
    public User clone() throws CloneNotSupportedException {
        return new User(getId(), getEmail(), getCountry(), getFirstName(), getLastName(),
                isEmailVerified(), getBirthday(), getGender(), getAvatar(), getDeviceId(),
                getBalance(), getWalletId(), getApiVersion(), getSettings() == null ? null : getSettings().clone(),
                isNew(), getCurrency());
    }
}
