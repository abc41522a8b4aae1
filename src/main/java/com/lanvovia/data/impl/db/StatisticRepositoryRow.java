/*
 * Room entity that caches one user's list of challenge statistics together with a lastUpdated
 * value, with one row per userId.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.lanvovia.domain.statistics.UserChallengeStatistic;

import java.util.List;

@Entity
public class StatisticRepositoryRow {

    private List<UserChallengeStatistic> statistics;

    /**
     * userId alone is the key, so saving statistics for the same user again collides with that
     * user's existing row.
     */
    @PrimaryKey
    @NonNull
    private String userId;

    /**
     * Stored exactly as the caller passes it; nothing here fixes its unit.
     */
    private long lastUpdated;

    public StatisticRepositoryRow(String userId, List<UserChallengeStatistic> statistics, long lastUpdated) {
        this.statistics = statistics;
        this.userId = userId;
        this.lastUpdated = lastUpdated;
    }


    @NonNull
    public String getUserId() {
        return userId;
    }

    public List<UserChallengeStatistic> getStatistics() {
        return statistics;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }
}
