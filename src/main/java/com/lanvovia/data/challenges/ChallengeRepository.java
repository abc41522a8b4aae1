/*
 * Loads challenges from a ChallengeDataSource on a pooled thread, records them and the current
 * user's links to them in two DAOs, and schedules work for the moment the earliest loaded
 * challenge ends. The callback-based methods report results through callbacks on the worker thread
 * and, when that moment comes, call the registered EndChallengeCallbacks. The deprecated methods
 * instead post LoadingData to LiveData objects and reschedule a full reload at each end time. Both
 * paths share the static refresh timestamp and the single updateChallengesTask, so scheduling
 * through either startTimers overload cancels the other's pending task.
 */
package com.lanvovia.data.challenges;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.lanvovia.data.LoadingData;
import com.lanvovia.data.SingleLiveEvent;
import com.lanvovia.data.challenges.datasource.ChallengeDataSource;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.ChallengeDao;
import com.lanvovia.data.impl.db.UserChallengeDao;
import com.lanvovia.domain.User;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.challenge.UserChallenge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;
import javax.inject.Named;

@Deprecated
public class ChallengeRepository {
    /**
     * Static lock shared by all instances; it keeps one callback-based load's delete-then-insert
     * of a user's links from interleaving with another's.
     */
    private static Object obj = new Object();
    /**
     * Starts at 0, so the first load in the process takes the refresh branch and writes the DAOs.
     */
    private static volatile AtomicLong mLastRefreshTimestamp = new AtomicLong(0);
    private final ChallengeDataSource dataSource;

    @Inject
    @Named("CachedThreadPool")
    ExecutorService executorService;

    @Inject
    @Named("ScheduledThreadPool")
    ExecutorService scheduledExecutor;

    @Inject
    ChallengeDao challengeDbCache;

    @Inject
    UserChallengeDao userChallengeDbCache;

    /**
     * Equals 43,200,000 ms, compared against the age of mLastRefreshTimestamp.
     */
    private long CACHE_LIVE_TIME = 1000 * 60 * 60 * 12; // 12 hours

    /**
     * Holds at most one pending end-of-challenge task; each startTimers overload cancels the
     * previous one before scheduling.
     */
    private Future updateChallengesTask;

    @Deprecated
    private final MutableLiveData<LoadingData<List<Challenge>>> challengeLiveData;

    @Deprecated
    private final SingleLiveEvent<LoadingData<Challenge>> participateChallengeLiveData;

    /**
     * Copy-on-write, so callbacks may be added or removed while the timer task iterates.
     */
    private List<EndChallengeCallback> endChallengeCallbacks = new CopyOnWriteArrayList<>();

    public ChallengeRepository(ChallengeDataSource dataSource) {
        ComponentBuilder.getComponent().inject(this);

        this.dataSource = dataSource;
        challengeLiveData = new MutableLiveData<>();
        participateChallengeLiveData = new SingleLiveEvent<>();

    }

    public void addEndChallengeCallbacks(EndChallengeCallback callback) {
        if (callback != null) {
            endChallengeCallbacks.add(callback);
        }

    }

    public void removeEndChallengeCallbacks(EndChallengeCallback callback) {
        if (callback != null) {
            endChallengeCallbacks.remove(callback);
        }

    }

    /**
     * Synchronized on the instance so the cancel and reschedule of updateChallengesTask happen as
     * one step; cancel(true) interrupts the task if it is already running. A null list only
     * cancels.
     */
    private synchronized void startTimers(List<Challenge> challenges) {
        if (updateChallengesTask != null) {
            updateChallengesTask.cancel(true);
            updateChallengesTask = null;
        }

        if (challenges == null) {
            return;
        }

        long endChallengeTimestamp = Long.MAX_VALUE;
        for (Challenge c : challenges) {
            // Every challenge needs a non-null end date. Example: ends at now+60,000 and
            // now+120,000 give a single call after about 60,000 ms. An empty list keeps
            // Long.MAX_VALUE, a positive delay so large that the task does not fire in practice.
            endChallengeTimestamp = Math.min(endChallengeTimestamp, c.getEndAt().getTime());
        }

        // notify the callbacks when the earliest challenge ends
        if (endChallengeTimestamp - System.currentTimeMillis() > 0) {
            // The cast needs the injected scheduled executor to be a ScheduledThreadPoolExecutor,
            // or a ClassCastException is thrown. The delay is read from the clock again, so it can
            // be a few ms shorter than the one checked.
            this.updateChallengesTask = ((ScheduledThreadPoolExecutor) scheduledExecutor).schedule(new Runnable() {
                @Override
                public void run() {
                    for (EndChallengeCallback callback : endChallengeCallbacks) {
                        callback.onChallengeEnded();
                    }
                }
            }, endChallengeTimestamp - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

    }

    /**
     * Both branches read from the data source; the refresh branch also restamps and rewrites the
     * DAOs, and it runs when isIgnoreCache is set, the shared timestamp is 12 hours old, or the
     * first read is null or empty.
     */
    public void loadChallenges(final boolean isIgnoreCache, final String userId, @NonNull final LoadChallengesCallback callback) {

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Challenge> challenges = null;
                    // Example: with the last refresh 1 hour ago and isIgnoreCache false, 3,600,000
                    // < 43,200,000, so the first read is used if it is non-empty.
                    if (!isIgnoreCache && System.currentTimeMillis() - mLastRefreshTimestamp.get() < CACHE_LIVE_TIME) {
                        challenges = dataSource.getChallenges();
                    }


                    if (challenges == null || challenges.size() == 0) {
                        challenges = dataSource.getChallenges();
                        mLastRefreshTimestamp.set(System.currentTimeMillis());

                        challengeDbCache.insert(challenges);

                        if (userId != null) {
                            // The user's old links are deleted and one link per loaded challenge
                            // is inserted under obj, so concurrent loads do not mix their rows.
                            synchronized (obj) {
                                userChallengeDbCache.deleteByUserId(userId);
                                List<UserChallenge> userChallenges = new ArrayList<>();

                                for (Challenge c : challenges) {
                                    userChallenges.add(new UserChallenge(userId, c.getId()));
                                }
                                userChallengeDbCache.insert(userChallenges);
                            }
                        }
                    }

                    // Runs before the callback, so the end-of-challenge timer is already set when
                    // the caller receives the list.
                    startTimers(challenges);

                    if (callback != null)
                        callback.onChallengesLoaded(challenges);


                } catch (Exception e) {
                    // Any exception, DAO and callback ones included, reaches the failure callback
                    // with its message.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onChallengesFailLoaded(e.getMessage());
                    }
                }
            }
        });
    }

    public void participateChallenge(final String uid, final String challengeId, final String referralCode, final ParticipateChallengeCallback callback) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {

                try {

                    // The map holds referral_code only when a code is given; otherwise it is sent
                    // empty.
                    Map<String, String> params = new HashMap<>();
                    if (referralCode != null) {
                        params.put("referral_code", referralCode);
                    }

                    Challenge participatedChallenge = dataSource.participate(challengeId, params);
                    // The link uses the id of the returned challenge, not the requested
                    // challengeId.
                    UserChallenge userChallenge = new UserChallenge(uid, participatedChallenge.getId());
                    userChallengeDbCache.insert(userChallenge);

                    if (callback != null) {
                        callback.onChallengeParticipated(participatedChallenge);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onChallengeParticipateFailed(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Keeps joined challenges in their input order in a new list; null input gives an empty list.
     */
    public List<Challenge> getActiveChallenges(List<Challenge> challenges) {

        List<Challenge> activeChallenges = new ArrayList<>();

        if (challenges == null) {
            return activeChallenges;
        }

        for (Challenge challenge : challenges) {
            if (challenge.isParticipating()) {
                activeChallenges.add(challenge);
            }
        }

        return activeChallenges;
    }

    /***
     * Interfaces
     */
    public interface LoadChallengesCallback {
        void onChallengesLoaded(List<Challenge> challenges);

        void onChallengesFailLoaded(String message);
    }

    /**
     * Package-private, so only this package can call the callback-based participateChallenge.
     */
    interface ParticipateChallengeCallback {
        void onChallengeParticipated(Challenge challenge);

        void onChallengeParticipateFailed(String message);
    }

    public interface EndChallengeCallback {
        void onChallengeEnded();
    }

    /************ old code ********************/

    /*********** live data block *************/

    @Deprecated
    public LiveData<LoadingData<List<Challenge>>> getChallengesLivedata() {
        return challengeLiveData;
    }

    @Deprecated
    public LiveData<LoadingData<Challenge>> getParticipateChallengeLiveData() {
        return participateChallengeLiveData;
    }

    @Deprecated
    public void participateChallenge(final User user, final String challengeId, final String referralCode) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {

                try {

                    // postValue is used because this runs off the main thread.
                    LoadingData loadingData = LoadingData.loading(true);
                    participateChallengeLiveData.postValue(loadingData);

                    Map<String, String> params = new HashMap<>();
                    if (referralCode != null) {
                        params.put("referral_code", referralCode);
                    }

                    Challenge participatedChallenge = dataSource.participate(challengeId, params);
                    challengeDbCache.insert(participatedChallenge);

                    UserChallenge userChallenge = new UserChallenge(user.getId(), participatedChallenge.getId());
                    userChallengeDbCache.insert(userChallenge);

                    // Success for the participation is posted first; the follow-up full fetch then
                    // updates challengeLiveData with the referral code attached. If that fetch
                    // throws, an error is also posted to the participation event after the
                    // success.
                    loadingData = LoadingData.success(participatedChallenge);
                    participateChallengeLiveData.postValue(loadingData);


                    loadingData = LoadingData.success(dataSource.getChallenges(), referralCode);
                    challengeLiveData.postValue(loadingData);
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingData loadingData = LoadingData.error(e.getMessage(), null);
                    participateChallengeLiveData.postValue(loadingData);
                }
            }
        });

    }

    @Deprecated
    public void loadChallenges(final User user) {

        executorService.submit(new Runnable() {
            @Override
            public void run() {
                LoadingData loadingData = LoadingData.loading(true);
                challengeLiveData.postValue(loadingData);
                try {

                    // A fresh, non-empty read is posted as is and schedules the next reload
                    // without touching the DAOs or the timestamp.
                    if (System.currentTimeMillis() - mLastRefreshTimestamp.get() < CACHE_LIVE_TIME) {
                        List<Challenge> challenges = dataSource.getChallenges();
                        if (challenges != null && challenges.size() > 0) {
                            loadingData = LoadingData.success(challenges);
                            challengeLiveData.postValue(loadingData);
                            startTimers(challenges, user);
                            return;
                        }
                    }

                    List<Challenge> challenges = dataSource.getChallenges();
                    // Restamped before the emptiness check, so an empty result still counts as a
                    // refresh for the next 12 hours.
                    mLastRefreshTimestamp.set(System.currentTimeMillis());

                    if (challenges != null && challenges.size() > 0) {
                        challengeDbCache.insert(challenges);

                        if (user != null) {
                            userChallengeDbCache.deleteByUserId(user.getId());
                            List<UserChallenge> userChallenges = new ArrayList<>();

                            for (Challenge c : challenges) {
                                userChallenges.add(new UserChallenge(user.getId(), c.getId()));
                            }

                            userChallengeDbCache.insert(userChallenges);
                        }
                        loadingData = LoadingData.success(challenges);
                        challengeLiveData.postValue(loadingData);

                        startTimers(challenges, user);
                    } else {
                        // Null or empty after a refresh is posted as an error, not an empty
                        // success.
                        loadingData = LoadingData.error("There is not any active challenge", null);
                        challengeLiveData.postValue(loadingData);
                    }

                } catch (Exception e) {
                    // This catch also receives CloneNotSupportedException from startTimers,
                    // posting an error after the success was already posted.
                    e.printStackTrace();
                    loadingData = LoadingData.error(e.getMessage(), null);
                    challengeLiveData.postValue(loadingData);
                }
            }
        });

    }

    /**
     * Clones the user so the scheduled reload works on a copy taken at scheduling time. If the
     * earliest end is already past, it returns after cancelling and leaves no new task; otherwise
     * the reload calls startTimers again, so reloads keep following the next end time. Example: an
     * earliest end at now+5,000 schedules loadChallenges(copy) after about 5,000 ms.
     */
    @Deprecated
    private void startTimers(List<Challenge> challenges, User user) throws CloneNotSupportedException {
        final User loadUser;
        if (user == null) {
            loadUser = null;
        } else {
            loadUser = (User) user.clone();
        }

        if (updateChallengesTask != null) {
            updateChallengesTask.cancel(true);
        }

        long endChallengeTimestamp = Long.MAX_VALUE;
        for (Challenge c : challenges) {
            endChallengeTimestamp = Math.min(endChallengeTimestamp, c.getEndAt().getTime());
        }

        if (endChallengeTimestamp < System.currentTimeMillis()) {
            return;
        }

        // reload the challenges when the earliest one ends
        this.updateChallengesTask = ((ScheduledThreadPoolExecutor) scheduledExecutor)
                .schedule(new Runnable() {
                    @Override
                    public void run() {
                        loadChallenges(loadUser);
                    }
                }, endChallengeTimestamp - System.currentTimeMillis(), TimeUnit.MILLISECONDS);

    }
}
