/*
 * Delivers statistics to callbacks by combining a cache repository with a service repository. Each
 * public method submits a Runnable to the injected cached thread pool, so callbacks run on a pool
 * thread and not on the caller's thread. getStatistics reads the cache and refetches from the
 * service when the cached row is missing or older than CACHE_LIVING_TIME, then stores the fresh
 * row. getMonthDetailsStatistic reports any cached detail first, then always refetches and reports
 * again. Cache writes go through updateCache, which is serialised on a lock shared by all
 * instances.
 */
package com.lanvovia.statistic;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.StatisticDetailsRepositoryRow;
import com.lanvovia.data.impl.db.StatisticRepositoryRow;
import com.lanvovia.domain.statistics.MonthDetailStatistic;
import com.lanvovia.domain.statistics.UserChallengeStatistic;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Named;

@Deprecated
public class StatisticManager {

    private final StatisticRepository cache;
    private final StatisticRepository service;
    @Inject @Named("CachedThreadPool") ExecutorService executorService;

    /**
     * Injection runs first so that executorService is set before any method can submit work, and a
     * null repository is rejected with IllegalArgumentException.
     */
    public StatisticManager(StatisticRepository cacheManager, StatisticRepository service) {
        ComponentBuilder.getComponent().inject(this);
        this.cache = cacheManager;
        this.service = service;
        if(cache == null || service == null) {
            throw new IllegalArgumentException("Can't create statistic manager.");
        }
    }

    public void getStatistics(final String userId, final GetStatisticCallback callback) {
        executorService.submit(new Runnable() {
            public void run() {
                StatisticRepositoryRow statistic = null;
                try {
                    statistic = cache.getStat(userId);
                    // With no cached row the time stays 0, so the age equals the current epoch
                    // time and always exceeds the living time.
                    long time = 0;
                    if (statistic != null) {
                        time = statistic.getLastUpdated();
                    }
                    // Example: a row updated 25 hours ago has an age of 90,000,000 ms, which is
                    // above 86,400,000, so the service is queried; at 23 hours the cached row is
                    // used.
                    boolean needUpdateCache = System.currentTimeMillis() - time > StatisticRepository.CACHE_LIVING_TIME;
                    if (needUpdateCache || statistic == null) {
                        statistic = service.getStat(userId);
                        final StatisticRepositoryRow finalStatistic = statistic;
                        // Passing true clears the whole cache before saving, so only the newest
                        // row is kept.
                        updateCache(finalStatistic, true);
                    }

                    if (callback != null) callback.onStatisticLoaded(statistic == null ? null : statistic.getStatistics(), statistic == null ? userId : statistic.getUserId(), null);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from either repository, including IOException, is reported
                    // through the failure callback with its message, which may be null.
                    if (callback != null) callback.onStatisticLoadedFailed(e.getMessage());
                }
            }
        });
    }

    public void getMonthDetailsStatistic(final String month, final String challengeId, final GetMonthStatisticCallback callback) {
        executorService.submit(new Runnable() {
            public void run() {
                try {
                    StatisticDetailsRepositoryRow stat = cache.getStatDetail(month, challengeId);
                    // The callback can fire twice: once with the cached detail, then again after
                    // the network refresh.
                    if (stat != null && callback != null) {
                        callback.onMonthStatisticLoaded(stat.getStatistics(), stat.getMonth());
                    }

                    stat = service.getStatDetail(month, challengeId);
                    // A new row is built from the requested month and challenge id, so the saved
                    // keys match the request rather than the service row.
                    cache.saveDetails(new StatisticDetailsRepositoryRow(month, challengeId, stat.getStatistics()));
                    if (callback != null) callback.onMonthStatisticLoaded(stat.getStatistics(), stat.getMonth());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) callback.onMonthStatisticLoadedFailed(e.getMessage());
                }
            }
        });
    }

    public void clear() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Passing null with clearCache set to true empties the cache and saves nothing.
                updateCache(null, true);
            }
        });
    }

    /**
     * The lock is static, so every StatisticManager instance shares it.
     */
    private static final Object updateSyncObj = new Object();

    /**
     * Returns at once when asked neither to clear nor to save. Otherwise the clear and the save
     * happen under one lock, so no other thread's update can slip in between them.
     */
    private void updateCache(StatisticRepositoryRow statistic, boolean clearCache) {
        if(clearCache == false && statistic == null) {
            return;
        }
        synchronized (updateSyncObj) {
            if(clearCache) {
                cache.clear();
            }
            if (statistic != null) {
                cache.save(statistic);
            }
            updateSyncObj.notify();
        }
    }

    public interface GetStatisticCallback {
        void onStatisticLoaded(List<UserChallengeStatistic> statistic, String userId, String message);
        void onStatisticLoadedFailed(String errorMessage);
    }

    public interface GetMonthStatisticCallback {
        void onMonthStatisticLoaded(List<MonthDetailStatistic> statistic, String msg);
        void onMonthStatisticLoadedFailed(String errorMessage);
    }
}
