/*
 * Records the points earned on one event: the event's id, ticker, image URL, date and points, plus
 * a training flag and the challenge and user the entry belongs to. Gson reads the first five from
 * snake_case JSON keys through @SerializedName; training, challengeId and userId have no
 * annotation, so Gson matches them by their exact camelCase names.
 */
package com.lanvovia.domain.statistics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MonthDetailStatistic implements Serializable {

    @SerializedName("event_id")
    private String eventId;
    @SerializedName("event_ticker")
    private String eventTicker;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * The date stays the raw string taken from JSON, and nothing here parses or checks it.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("number_of_points")
    private int numberOfPoints;
    private boolean training;
    private String challengeId;
    private String userId;

    /**
     * Every argument is stored as given, with no validation, so null strings stay null and reach
     * the getters unchanged.
     */
    public MonthDetailStatistic(String eventId, String eventTicker, String imageUrl, String date, int numberOfPoints, boolean training, String challengeId, String userId) {
        this.eventId = eventId;
        this.eventTicker = eventTicker;
        this.imageUrl = imageUrl;
        this.date = date;
        this.numberOfPoints = numberOfPoints;
        this.training = training;
        this.challengeId = challengeId;
        this.userId = userId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventTicker() {
        return eventTicker;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDate() {
        return date;
    }

    public int getNumberOfPoints() {
        return numberOfPoints;
    }

    public boolean isTraining() {
        return training;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public String getUserId() {
        return userId;
    }

}
