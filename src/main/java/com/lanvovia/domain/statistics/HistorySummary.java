/*
 * Holds one history entry of a user's challenge statistics: rating, points, prediction count,
 * accuracy, a date and a title, readable only through getters. Gson maps the JSON keys
 * number_of_prediction and number_of_points onto predictions and points, and matches the other
 * fields by their own names.
 */
package com.lanvovia.domain.statistics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class HistorySummary implements Serializable {

    @SerializedName("number_of_prediction")
    private int predictions;
    @SerializedName("number_of_points")
    private int points;
    private int rating;
    private BigDecimal accuracy;
    private Date date;
    private String title;

    /**
     * The arguments come in the order rating, points, predictions, which differs from the field
     * order, so positional callers must match this order exactly.
     */
    public HistorySummary(int rating, int points, int predictions, BigDecimal accuracy, Date date, String title) {
        this.rating = rating;
        this.points = points;
        this.predictions = predictions;
        this.accuracy = accuracy;
        this.date = date;
        this.title = title;
    }

    public int getRating() {
        return rating;
    }

    public int getPoints() {
        return points;
    }

    public int getPredictions() {
        return predictions;
    }

    public BigDecimal getAccuracy() {
        return accuracy;
    }

    public Date getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

}
