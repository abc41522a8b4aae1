/*
 * Carries a social login backend name and its token for Gson serialization, and grant_type is set
 * to convert_token for every instance because nothing in the class changes it.
 */
package com.lanvovia.domain;

import com.google.gson.annotations.SerializedName;

public class SocialCredential {

    @SerializedName("backend")
    private String social;

    @SerializedName("token")
    private String token;

    @SerializedName("grant_type")
    private String grantType = "convert_token";

    public SocialCredential(String social, String token) {
        this.social = social;
        this.token = token;
    }

    public String getSocial() {
        return social;
    }

    public String getToken() {
        return token;
    }
}
