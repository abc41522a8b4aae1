/*
 * Serves ratings from a cache repository and refreshes them from a service repository when the
 * cache is stale, empty, holds the other filter variant, or a refresh is forced. Each public call
 * queues work on the injected pool and reports through GetLoadCallback on that pool's thread, not
 * the caller's. The refresh time and cached variant are static, so all instances share them.
 */
package com.lanvovia.rating;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.domain.ratings.UserChallengeRating;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Named;

public class RatingManager {
    @Inject
    @Named("CachedThreadPool")
    ExecutorService executorService;

    private final RatingRepository cache;
    private final RatingRepository service;

    private static AtomicLong cacheUpdateTimestamp;
    private static final Object updateSyncObj = new Object();
    /**
     * Null until a service load succeeds, then the variant now held in the cache.
     */
    private static volatile Boolean cacheFiltered;

    public RatingManager(RatingRepository cache, RatingRepository service) {
        ComponentBuilder.getComponent().inject(this);
        this.cache = cache;
        this.service = service;
        if (cacheUpdateTimestamp == null) {
            cacheUpdateTimestamp = new AtomicLong(0);
        }
        if (cache == null || service == null) {
            throw new IllegalArgumentException("Can't create rating manager.");
        }
    }

    public void clear() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Clears the cache and stamps the time but keeps cacheFiltered, so a later read of
                // the same variant gets an empty list and refetches.
                updateCache(null, true);
            }
        });
    }

    public void getRatings(final boolean filtered, final GetLoadCallback loadCallback, final boolean forceUpdate) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                List<UserChallengeRating> data = null;
                try {
                    // Example: the cache holds filtered=false data from an hour ago and a call
                    // asks for filtered=true, so the service is queried although the age is under
                    // a day.
                    boolean needUpdateFromService =
                            forceUpdate || cacheFiltered == null || cacheFiltered != filtered
                                    || System.currentTimeMillis() - cacheUpdateTimestamp.get() > RatingRepository.CACHE_LIVING_TIME;
                    data = cache.getRatings(filtered);
                    if (needUpdateFromService || data == null || data.size() == 0) {
                        data = service.getRatings(filtered);
                        updateCache(data, true);
                        cacheFiltered = filtered;
                    }
                    if (loadCallback != null) {
                        loadCallback.onRatingLoaded(data, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loadCallback != null) {
                        loadCallback.onRatingLoaded(data, e.getMessage());
                    }
                }
            }
        });
    }

    private void updateCache(List<UserChallengeRating> data, boolean removeAll) {
        // Saving null without clearing changes nothing, not even the timestamp.
        if (!removeAll && data == null) {
            return;
        }
        synchronized (updateSyncObj) {
            if (removeAll) {
                cache.clear();
            }
            if (data != null) {
                cache.save(data);
            }
            cacheUpdateTimestamp.set(System.currentTimeMillis());
            updateSyncObj.notify();
        }
    }


    public interface GetLoadCallback {
        void onRatingLoaded(List<UserChallengeRating> data, String errorMessage);
    }
}
