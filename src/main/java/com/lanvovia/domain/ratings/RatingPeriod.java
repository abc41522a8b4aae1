/*
 * Deprecated pair of Position arrays for the month and all-time tables; the arrays are stored and
 * returned by reference.
 */
package com.lanvovia.domain.ratings;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class RatingPeriod {

    private final Position[] month;

    /**
     * Read from the all_time key, while month has no annotation, so Gson uses the field name.
     */
    @SerializedName("all_time")
    private final Position[] allTime;

    public RatingPeriod(Position[] month, Position[] allTime) {
        this.month = month;
        this.allTime = allTime;
    }

    public Position[] getMonth() {
        return month;
    }

    public Position[] getAllTime() {
        return allTime;
    }
}
