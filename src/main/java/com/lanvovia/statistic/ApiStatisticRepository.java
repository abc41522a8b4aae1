/*
 * Fetches user and monthly statistics from the network through the injected LanvoviaApi and
 * wraps each response in a repository row. The save, detail-save and clear operations are not
 * supported and throw UnsupportedOperationException. The constructor asks the component from
 * ComponentBuilder to fill the api field, so that component must exist before this class is
 * created.
 */
package com.lanvovia.statistic;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.StatisticDetailsRepositoryRow;
import com.lanvovia.data.impl.db.StatisticRepositoryRow;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.statistics.MonthDetailStatistic;
import com.lanvovia.domain.statistics.UserChallengeStatistic;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class ApiStatisticRepository implements StatisticRepository {

    @Inject
    LanvoviaApi api;

    public ApiStatisticRepository() {
        ComponentBuilder.getComponent().inject(this);
    }

    @Override
    public StatisticRepositoryRow getStat(String userId) throws IOException {
        // execute() runs the call on the calling thread and blocks until the response arrives, and
        // a transport failure surfaces as the declared IOException.
        List<UserChallengeStatistic> statistics = api.loadStat(userId).execute().body();
        // The row is stamped with the current time so that a reader can later compare its age
        // against CACHE_LIVING_TIME.
        return new StatisticRepositoryRow(userId, statistics, System.currentTimeMillis());
    }

    @Override
    public void save(StatisticRepositoryRow userStat) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void saveDetails(StatisticDetailsRepositoryRow userStat) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public StatisticDetailsRepositoryRow getStatDetail(String month, String challengeId) throws IOException {
        // This also blocks, and the month and challenge id are copied into the row beside the
        // response body.
        final List<MonthDetailStatistic> statistics = api.getMonthStatistics(challengeId, month).execute().body();
        return new StatisticDetailsRepositoryRow(month, challengeId, statistics);
    }
}
