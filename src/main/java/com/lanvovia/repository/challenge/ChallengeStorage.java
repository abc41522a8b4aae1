/*
 * Loads challenges through a ChallengeDataProvider, replaces the ChallengeDao table with them, and
 * mirrors the table's rows into a static in-memory list that every instance shares. load, clear
 * and participateChallenge run on the injected executor and report through optional listeners,
 * while loadSync blocks the caller. Participation is serialized on a static lock, and when the
 * provider returns a challenge it also empties the CndStatDao and CndRatingDao data.
 */
package com.lanvovia.repository.challenge;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.ChallengeDao;
import com.lanvovia.data.impl.db.CndRatingDao;
import com.lanvovia.data.impl.db.CndStatDao;
import com.lanvovia.domain.challenge.Challenge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Named;

public class ChallengeStorage {

    /**
     * Static, so participations from different ChallengeStorage instances wait for each other.
     */
    private static Object lock = new Object();

    /**
     * Shared by every instance; a copy-on-write list lets readers iterate while a worker thread
     * clears and refills it.
     */
    private static CopyOnWriteArrayList<Challenge> lastLoadedChallenges;

    @Inject @Named("CachedThreadPool")
    ExecutorService executor;

    @Inject
    ChallengeDao challengeDao;

    @Inject
    CndStatDao cndStatDao;

    @Inject
    CndRatingDao cndRatingDao;

    private final ChallengeDataProvider provider;

    public ChallengeStorage(ChallengeDataProvider provider) {
        ComponentBuilder.getComponent().inject(this);
        // Created only by the first instance, so later instances see challenges that were already
        // loaded.
        if (lastLoadedChallenges == null) {
            lastLoadedChallenges = new CopyOnWriteArrayList<>();
        }
        this.provider = provider;
    }

    public Challenge findById(String challengeId) {
        // Linear scan of the in-memory list; returns null when no id matches or before any load
        // has filled it.
        for (Challenge challenge : lastLoadedChallenges) {
            if (challenge.getId().equals(challengeId)) {
                return challenge;
            }
        }
        return null;
    }

    public List<Challenge> getChallenges() {
        // Returns the shared list itself, so callers see later refreshes and any change they make
        // reaches every instance.
        return lastLoadedChallenges;
    }

    public LiveData<List<Challenge>> getChallengeLiveData() {
        return challengeDao.getChallengeLiveData();
    }

    public List<Challenge> loadSync() {
        List<Challenge> challenges = new ArrayList<>();
        try {
            // If load throws, the table and the in-memory list are left untouched and the empty
            // list is returned.
            challenges = provider.load();
            challengeDao.deleteAll();
            challengeDao.insert(challenges);
            // Refilled from the table rather than from the response, so the list holds what the
            // DAO stored.
            List<Challenge> result = challengeDao.getAll();
            lastLoadedChallenges.clear();
            lastLoadedChallenges.addAll(result);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the provider's list, not the rows read back from the table.
        return challenges;
    }

    public void load(LoadChallengeListener listener) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Challenge> challenges = provider.load();
                    challengeDao.deleteAll();
                    challengeDao.insert(challenges);
                    List<Challenge> result = challengeDao.getAll();
                    // Emptied only now, so readers meanwhile still see the last challenges.
                    lastLoadedChallenges.clear();
                    lastLoadedChallenges.addAll(result);
                    if (listener != null) {
                        listener.onLoadSuccess();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onLoadFailed(e.getMessage());
                    }
                }
            }
        });
    }

    public void clear() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Both steps run later on the executor, so the in-memory list may still hold
                // challenges when clear returns.
                lastLoadedChallenges.clear();
                challengeDao.deleteAll();
            }
        });
    }

    public void participateChallenge(final String challengeId,
                                     final Map<String, String> params,
                                     final ParticipateListener listener) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (lock) {
                        // The network call runs inside the lock, so it is serialized with other
                        // participations.
                        Challenge response = provider.participate(challengeId, params);
                        // A null response skips the insert and the resets, but the list is still
                        // refreshed and success is reported with null.
                        if (response != null) {
                            challengeDao.insert(response);
                            cndStatDao.delete();
                            cndRatingDao.delete();
                        }
                        List<Challenge> result = challengeDao.getAll();
                        // Emptied only now, so a failed participation leaves the last challenges.
                        lastLoadedChallenges.clear();
                        lastLoadedChallenges.addAll(result);

                        if (listener != null) {
                            listener.onParticipateSuccess(response);
                        }
                        // Wakes any thread waiting on the lock; the lock is released when the
                        // block exits.
                        lock.notifyAll();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onParticipateFailed(challengeId, e.getMessage());
                    }
                }
            }
        });
    }

    public interface LoadChallengeListener {
        void onLoadSuccess();
        void onLoadFailed(String message);
    }

    public interface ParticipateListener {
        void onParticipateSuccess(Challenge challenge);
        void onParticipateFailed(String challengeId, String message);
    }
}
