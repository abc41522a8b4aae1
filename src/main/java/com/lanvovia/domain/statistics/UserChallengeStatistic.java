/*
 * Groups a user's statistics for one challenge: the challenge id, a monthly and an overall
 * SummaryStatistic, and a list of HistorySummary entries, each mapped by Gson from its snake_case
 * key. Every nested class shown here also implements Serializable, so the object graph can be
 * serialized together.
 */
package com.lanvovia.domain.statistics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserChallengeStatistic implements Serializable {
    @SerializedName("challenge_id")
    private String challengeId;
    @SerializedName("monthly_summary")
    private SummaryStatistic monthlySummary;
    @SerializedName("overall_summary")
    private SummaryStatistic overallSummary;
    @SerializedName("history")
    private List<HistorySummary> history;

    public UserChallengeStatistic(String challengeId, SummaryStatistic monthlySummary, SummaryStatistic overallSummary, List<HistorySummary> history) {
        this.challengeId = challengeId;
        this.monthlySummary = monthlySummary;
        this.overallSummary = overallSummary;
        this.history = history;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public SummaryStatistic getMonthlySummary() {
        return monthlySummary;
    }

    public SummaryStatistic getOverallSummary() {
        return overallSummary;
    }

    /**
     * The getter returns the same list reference that was stored at construction, so any change
     * made through it is visible in this object.
     */
    public List<HistorySummary> getHistory() {
        return history;
    }

}
