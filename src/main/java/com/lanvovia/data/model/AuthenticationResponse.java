package com.lanvovia.data.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovia.domain.User;

/**
 * The server's reply to login, sign-up, token refresh and sensitive-data changes: the token pair
 * and the user they belong to.
 */
public class AuthenticationResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("user")
    private User user;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public User getUser() {
        return user;
    }
}
