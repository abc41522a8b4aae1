package com.lanvovia.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the sign-up call, with the keys the user form uses for the same fields.
 */
public class SignUpUser {

    private final String email;
    private final String password;
    @SerializedName("first_name") private final String firstName;
    @SerializedName("last_name") private final String lastName;
    @SerializedName("country") private final String countryId;

    public SignUpUser(String email, String password, String firstName, String lastName, String countryId) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.countryId = countryId;
    }
}
