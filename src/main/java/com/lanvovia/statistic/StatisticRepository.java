/*
 * Contract shared by the network and database statistics sources. Per-user rows and per-month
 * detail rows can be read, saved or cleared, and both reads may fail with IOException.
 */
package com.lanvovia.statistic;

import com.lanvovia.data.impl.db.StatisticDetailsRepositoryRow;
import com.lanvovia.data.impl.db.StatisticRepositoryRow;

import java.io.IOException;

public interface StatisticRepository {

    /**
     * 86,400,000 ms is 24 hours, and StatisticManager refetches any cached row older than this.
     */
    long CACHE_LIVING_TIME = 86400000;//milliseconds

    StatisticRepositoryRow getStat(String userId) throws IOException;

    void save(StatisticRepositoryRow userStat);

    void saveDetails(StatisticDetailsRepositoryRow userStat);

    void clear();

    StatisticDetailsRepositoryRow getStatDetail(String month, String challengeId) throws IOException;
}
