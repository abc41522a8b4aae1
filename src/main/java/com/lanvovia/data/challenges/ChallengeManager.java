/*
 * Loads challenges on a pooled thread, keeping them in a ChallengeCache that counts as fresh for
 * twelve hours after its last write and falling back to ChallengeService when the cache is stale
 * or empty. Every public operation submits a task to the injected executor and reports back
 * through callbacks on that worker thread. Cache writes go through updateCache, which serializes
 * them on updateSyncObj and stamps cacheUpdateTimestamp; that timestamp is the freshness test in
 * getChallenges. update() and participateChallenge notify registered change listeners, update()
 * only when the refreshed list differs from what the cache held.
 */
package com.lanvovia.data.challenges;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.domain.challenge.Challenge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Named;

@Deprecated
public class ChallengeManager {

    private ChallengeCache cache;
    private ChallengeService service;

    @Inject
    @Named("CachedThreadPool")
    ExecutorService executorService;

    /**
     * Equals 43,200,000 ms; getChallenges compares the age of cacheUpdateTimestamp against it.
     */
    private long CACHE_LIVING_TIME = 1000 * 60 * 60 * 12; // 12 hours

    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop iterates over
     * its snapshot.
     */
    private final List<OnChangeChallengesListener> onNewChallengeListeners;
    /**
     * Zero means never written, which makes the cache count as expired on the next load.
     */
    private final AtomicLong cacheUpdateTimestamp;
    private final Object updateSyncObj;

    /**
     * Last successfully loaded list, written from the worker thread and copied out by
     * getChallenges().
     */
    private List<Challenge> mChallenges;

    /**
     * Injection runs first so executorService is set before any task can be submitted; a null
     * cache or service throws IllegalArgumentException after both fields have been assigned.
     */
    public ChallengeManager(ChallengeCache cache, ChallengeService service) {
        ComponentBuilder.getComponent().inject(this);

        this.cache = cache;
        this.service = service;

        if (cache == null || service == null) {
            throw new IllegalArgumentException("Can't create challenge manager.");
        }

        onNewChallengeListeners = new CopyOnWriteArrayList<>();
        cacheUpdateTimestamp = new AtomicLong(0);
        updateSyncObj = new Object();
    }

    /**
     * Empties the cache on the executor; updateCache with clearCache set and a null list clears
     * without adding anything and restamps the timestamp.
     */
    private void clear() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                updateCache(null, true);
            }
        });
    }

    public void getChallenges(boolean ignoreCache, LoadChallengesCallback callback) {
        if (ignoreCache) {
            // Resetting to 0 makes now minus 0 exceed 43,200,000 ms, so the next load goes to the
            // service; any other load that reads the timestamp before it is rewritten is forced to
            // the service too.
            cacheUpdateTimestamp.set(0);
        }

        getChallenges(callback);
    }

    public List<Challenge> getChallenges() {
        // Returns an empty list until a load has finished, since mChallenges starts as null.
        List<Challenge> challenges = mChallenges;
        return challenges == null ? new ArrayList<Challenge>() : new ArrayList<>(challenges);
    }

    public void getChallenges(final LoadChallengesCallback callback) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Challenge> challenges = null;
                    // Example: a stamp 13 hours old gives 46,800,000 > 43,200,000, so the cache is
                    // skipped and challenges stays null.
                    boolean isExpiredCache = System.currentTimeMillis() - cacheUpdateTimestamp.get() > CACHE_LIVING_TIME;
                    if (!isExpiredCache) {
                        challenges = cache.getChallenges();
                    }


                    // A null or empty cache result, stale or not, falls through to the service,
                    // and the fetched list replaces the whole cache, which also restamps it.
                    if (challenges == null || challenges.size() == 0) {
                        challenges = service.getChallenges();

                        //TODO We can't just rewrite cache!
                        updateCache(challenges, true);
                    }

                    if (callback != null) {
                        callback.onChallengesLoaded(challenges);
                    }

                    // Assigned after the callback returns, so getChallenges() called inside
                    // onChallengesLoaded still sees the previous list.
                    mChallenges = challenges;
                } catch (Exception e) {
                    // Any exception, including one thrown by onChallengesLoaded itself, lands here
                    // and is passed on as its message, which may be null.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onChallengesFailLoaded(e.getMessage());
                    }
                }
            }
        });
    }

    public void participateChallenge(final String challengeId, final Map<String, String> params, final ParticipateChallengeCallback callback) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The single returned challenge is merged into the cache without clearing it,
                    // then the caller's callback runs before the change listeners.
                    Challenge participatedChallenge = service.participate(challengeId, params);
                    ArrayList<Challenge> challenges = new ArrayList<>();
                    challenges.add(participatedChallenge);

                    updateCache(challenges, false);

                    if (callback != null) {
                        callback.onChallengeParticipated(participatedChallenge);
                    }
                    notifyOnChangeChallengesListeners();
                } catch (IOException e) {
                    // Only IOException is caught; another exception ends the task before any
                    // callback and stays in the Future returned by submit, which is not kept.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onChallengeParticipateFailed(e.getMessage());
                    }
                }
            }
        });
    }

    public void update() {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Snapshot taken before the fetch so the comparison below sees the cache as it was
                // before updateCache replaces it.
                List<Challenge> oldChallenges = cache.getChallenges();

                try {
                    List<Challenge> actualChallenges = service.getChallenges();

                    if (actualChallenges != null) {
                        // A null service result leaves the cache and its timestamp untouched.
                        cacheUpdateTimestamp.set(System.currentTimeMillis());
                        updateCache(actualChallenges, true);
                    }

                    // An old null and a new null count as equal; a non-null old list against a
                    // null new list counts as changed and notifies listeners.
                    if (!isChallengesEquals(oldChallenges, actualChallenges)) {
                        notifyOnChangeChallengesListeners();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void addOnChangeChallengesListener(OnChangeChallengesListener listener) {
        onNewChallengeListeners.add(listener);
    }

    public void removeOnChangeChallengesListener(OnChangeChallengesListener listener) {
        onNewChallengeListeners.remove(listener);
    }

    public void removeAllChangeChallengesListener() {
        onNewChallengeListeners.clear();
    }

    /**
     * With clearCache false a null list is a no-op; with clearCache true a null list only empties
     * the cache.
     */
    private void updateCache(List<Challenge> challenges, boolean clearCache) {
        if (!clearCache && challenges == null) {
            return;
        }

        // Clear and update run under one lock so two concurrent replacements cannot interleave
        // their clear and write steps.
        synchronized (updateSyncObj) {
            if (clearCache) {
                cache.clear();
            }

            if (challenges != null) {
                cache.update(challenges);
            }
            cacheUpdateTimestamp.set(System.currentTimeMillis());

            // Wakes one thread waiting on updateSyncObj, if any.
            updateSyncObj.notify();
        }
    }

    private void notifyOnChangeChallengesListeners() {
        // Each listener runs on the worker thread that made the change.
        for (OnChangeChallengesListener listener : onNewChallengeListeners) {
            listener.onChallengeChanged();
        }
    }

    private boolean isChallengesEquals(List<Challenge> changedChallenges, List<Challenge> actualChallenges) {
        if (changedChallenges == null && actualChallenges == null) {
            return true;
        } else if (changedChallenges == null && actualChallenges != null) {
            return false;
        } else if (changedChallenges != null && actualChallenges == null) {
            return false;
        } else if (changedChallenges.size() != actualChallenges.size()) {
            return false;
        } else {
            for (Challenge changedChallenge : changedChallenges) {
                boolean equals = false;

                // TODO сделат через map<id, Challenge> иначе O(N^2)
                for (Challenge actualChallenge : actualChallenges) {
                    if (changedChallenge.getId().equals(actualChallenge.getId())) {
                        equals = true;

                        if (changedChallenge.getEndAt() == null || actualChallenge.getEndAt() == null
                                || actualChallenge.getEndAt().getTime() != changedChallenge.getEndAt().getTime()
                                || changedChallenge.getPrize() == null || actualChallenge.getPrize() == null
                                || !changedChallenge.getPrize().equals(actualChallenge.getPrize())) {
                            return false;
                        }

                        if (changedChallenge.isParticipating() != actualChallenge.isParticipating()) {
                            return false;
                        }

                        // Stops at the first id match, so later entries with the same id are never
                        // compared.
                        break;
                    }
                }
                if (!equals) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * interfaces
     */

    public interface LoadChallengesCallback {
        void onChallengesLoaded(List<Challenge> challenges);

        void onChallengesFailLoaded(String message);
    }

    /**
     * Package-private, so only code in this package can supply a participation callback.
     */
    interface ParticipateChallengeCallback {
        void onChallengeParticipated(Challenge challenge);

        void onChallengeParticipateFailed(String message);
    }

    public interface OnChangeChallengesListener {
        void onChallengeChanged();
    }
}
