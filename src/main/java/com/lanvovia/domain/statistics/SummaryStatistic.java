/*
 * Holds the totals for one period, namely rating, number of predictions, points and accuracy. Gson
 * fills them from the number_of_prediction, number_of_points and accuracy keys, and from rating by
 * its own name.
 */
package com.lanvovia.domain.statistics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SummaryStatistic implements Serializable {

    private int rating;
    @SerializedName("number_of_prediction")
    private int predictions;
    @SerializedName("number_of_points")
    private int points;
    /**
     * Accuracy is a whole int here, unlike the BigDecimal in HistorySummary, so this field cannot
     * hold a fractional value.
     */
    @SerializedName("accuracy")
    private int accuracy;


    public SummaryStatistic(int rating, int predictions, int points, int accuracy) {
        this.rating = rating;
        this.predictions = predictions;
        this.points = points;
        this.accuracy = accuracy;
    }

    public int getRating() {
        return rating;
    }

    public int getPredictions() {
        return predictions;
    }

    public int getPoints() {
        return points;
    }

    public int getAccuracy() {
        return accuracy;
    }
}
