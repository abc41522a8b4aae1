/*
 * Writes statistic rows into the local database through two DAOs: one for per-user rows and one
 * for monthly detail rows. Both DAOs are filled from the ComponentBuilder component in the
 * constructor. Both read methods return null, so a caller reading from this class never gets a
 * stored row back.
 */
package com.lanvovia.statistic;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.CndStatDao;
import com.lanvovia.data.impl.db.CndStatDetailDao;
import com.lanvovia.data.impl.db.StatisticDetailsRepositoryRow;
import com.lanvovia.data.impl.db.StatisticRepositoryRow;

import java.io.IOException;

import javax.inject.Inject;

@Deprecated
public class DbStatisticRepository implements StatisticRepository {

    @Inject CndStatDao statisticDao;
    @Inject CndStatDetailDao cndStatDetailDao;

    public DbStatisticRepository() {
        ComponentBuilder.getComponent().inject(this);
    }

    @Override
    public StatisticRepositoryRow getStat(String userId) throws IOException {
        // A null here makes StatisticManager treat the cache as empty and query its service
        // instead.
        return null;
    }

    @Override
    public void saveDetails(StatisticDetailsRepositoryRow userStat) {
        cndStatDetailDao.insert(userStat);
    }

    @Override
    public void save(StatisticRepositoryRow userStat) {
        statisticDao.insert(userStat);
    }

    @Override
    public void clear() {
        // Only statisticDao is asked to delete, and cndStatDetailDao is not touched here.
        statisticDao.delete();
    }

    @Override
    public StatisticDetailsRepositoryRow getStatDetail(String month, String challengeId) throws IOException {
        return null;
    }
}
