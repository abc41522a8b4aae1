/*
 * Deprecated holder of a user's month and all-time UserPosition, each set once through the
 * constructor.
 */
package com.lanvovia.domain.ratings;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class UserRatingCurrenciesSet {
    private UserPosition month;

    /**
     * Gson reads allTime from the all_time key, while month keeps its field name as the key.
     */
    @SerializedName("all_time")
    private UserPosition allTime;

    public UserRatingCurrenciesSet(UserPosition month, UserPosition allTime) {
        this.month = month;
        this.allTime = allTime;
    }

    public UserPosition getMonth() {
        return month;
    }

    public UserPosition getAllTime() {
        return allTime;
    }
}
