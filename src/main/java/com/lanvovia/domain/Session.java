/*
 * Holds a session's access token, refresh token, user and a loggedBy string. Converters stores it
 * as JSON using the @SerializedName keys below. Every field except loggedBy is set only in a
 * constructor.
 */
package com.lanvovia.domain;

import com.google.gson.annotations.SerializedName;

public class Session {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("user")
    private User user;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("logged_by")
    private String loggedBy;

    /**
     * Leaves loggedBy null. Gson omits null fields by default, so the stored JSON has no logged_by
     * key until setLoggedBy fills it.
     */
    public Session(String accessToken, User user, String refreshToken) {
        this.accessToken = accessToken;
        this.user = user;
        this.refreshToken = refreshToken;
    }

    public Session(String accessToken, User user, String refreshToken, String loggedBy) {
        this.accessToken = accessToken;
        this.user = user;
        this.refreshToken = refreshToken;
        this.loggedBy = loggedBy;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getLoggedBy() {
        return loggedBy;
    }

    public void setLoggedBy(String loggedBy) {
        this.loggedBy = loggedBy;
    }
}
