/*
 * Room entity holding one challenge's rating data: the current user's Rating for the month and for
 * all time, plus the month and all-time Ranking lists. Gson fills it from the JSON keys named on
 * each field. @Entity sets no table name, so Room uses the class name.
 */
package com.lanvovia.domain.ratings;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Entity
public class UserChallengeRating implements Serializable {

    /**
     * Taken from challenge_id and used as the primary key, so a challenge has at most one stored
     * row.
     */
    @NonNull
    @PrimaryKey
    @SerializedName("challenge_id")
    private String challengeId;

    @SerializedName("current_user_month")
    private Rating monthUserRating;

    @SerializedName("current_user_all_time")
    private Rating allTimeUserRating;

    @SerializedName("month")
    private List<Ranking> monthRanking;

    @SerializedName("all_time")
    private List<Ranking> allTimeRanking;

    /**
     * Takes every field, with parameter names that match the field names, so Room can build rows
     * through it; lists are stored as passed.
     */
    public UserChallengeRating(String challengeId, Rating monthUserRating, Rating allTimeUserRating, List<Ranking> monthRanking, List<Ranking> allTimeRanking) {
        this.challengeId = challengeId;
        this.monthUserRating = monthUserRating;
        this.allTimeUserRating = allTimeUserRating;
        this.monthRanking = monthRanking;
        this.allTimeRanking = allTimeRanking;
    }

    @NonNull
    public String getChallengeId() {
        return challengeId;
    }

    public Rating getMonthUserRating() {
        return monthUserRating;
    }

    public Rating getAllTimeUserRating() {
        return allTimeUserRating;
    }

    public List<Ranking> getMonthRanking() {
        return monthRanking;
    }

    public List<Ranking> getAllTimeRanking() {
        return allTimeRanking;
    }
}
