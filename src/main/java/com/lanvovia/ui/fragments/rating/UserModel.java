/*
 * Gson model of a user, mapped from snake_case JSON keys. The name getters turn null into an empty
 * string, so the full-name builders never show "null": with only a first name set, the result is
 * that name followed by a space.
 */
package com.lanvovia.ui.fragments.rating;

import com.google.gson.annotations.SerializedName;

public class UserModel {
    @SerializedName("id")
    private String id;

    @SerializedName("first_name")
    private String first_name;

    @SerializedName("last_name")
    private String last_name;

    @SerializedName("avatar")
    private String avatar;


    /**
     * Gson needs a no-argument constructor to build the object.
     */
    public UserModel() {

    }

    public String getFullName() {
        return this.getFirstName() + " " + this.getLastName();
    }

    public String getTrimFullName() {
        String trimName = this.getFirstName() + " " + this.getLastName();

        // Names over 25 characters are cut to 25 and given "...", so the result is 28 characters.
        // A name of exactly 25 is kept whole.
        if (trimName.length() > 25) {
            trimName = trimName.substring(0, 25) + "...";
        }
        return trimName;
    }

    public String getFirstName() {
        return (first_name != null) ? first_name : "";
    }

    public String getLastName() {
        return (last_name != null) ? last_name : "";
    }

    /**
     * May be null; the list adapter checks for null before loading the image.
     */
    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }


}
