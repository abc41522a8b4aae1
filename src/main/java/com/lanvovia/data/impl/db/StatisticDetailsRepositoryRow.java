/*
 * Room entity holding the detailed statistics of one month for one challenge. The month and
 * challengeId pair forms the key, so each pair has at most one row.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

import com.lanvovia.domain.statistics.MonthDetailStatistic;

import java.util.List;

/**
 * Composite key: a month can appear once per challenge, and saving the same pair again collides on
 * this key.
 */
@Entity(primaryKeys = {"month","challengeId"})
public class StatisticDetailsRepositoryRow {

    @NonNull
    private String month;

    @NonNull
    private String challengeId;

    // The whole list is stored in a single column of the row.
    private List<MonthDetailStatistic> statistics;

    public StatisticDetailsRepositoryRow(@NonNull String month, @NonNull String challengeId, List<MonthDetailStatistic> statistics) {
        this.month = month;
        // a missing month is stored under the "ALL" key
        if (month == null) this.month = "ALL";
        this.challengeId = challengeId;
        this.statistics = statistics;
    }

    @NonNull
    public String getMonth() {
        return month;
    }

    public List<MonthDetailStatistic> getStatistics() {
        return statistics;
    }

    @NonNull
    public String getChallengeId() {
        return challengeId;
    }
}
