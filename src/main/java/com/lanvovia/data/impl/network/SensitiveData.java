/*
 * Gson-serialised payload pairing an action kind with a value and token; the constructor maps each
 * AccountService.DeeplinkAction to the wire string sent as the JSON field type.
 */
package com.lanvovia.data.impl.network;

import android.support.annotation.NonNull;

import com.lanvovia.data.account.AccountService;
import com.google.gson.annotations.SerializedName;

public class SensitiveData {

    @SerializedName("type")
    private String dataType;

    private String value;

    private String token;

    public SensitiveData(@NonNull AccountService.DeeplinkAction action, String value, String token) {
        // Switching on a null action throws NullPointerException; any other action outside these
        // three leaves dataType null, and Gson by default omits null fields.
        switch (action){
            case changePassword:
                this.dataType = "change_password";
                break;
            case changeEmail:
                this.dataType = "change_email";
                break;
            case changeWallet:
                this.dataType = "change_eth";
                break;
        }
        this.value = value;
        this.token = token;
    }

    public String getDataType() {
        return dataType;
    }

    public String getValue() {
        return value;
    }

    public String getToken() {
        return token;
    }

}
