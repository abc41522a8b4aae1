package com.lanvovia.ui.auth.splashcreen;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.di.AppShared;
import com.lanvovia.domain.User;
import com.lanvovia.domain.ratings.UserChallengeRating;
import com.lanvovia.rating.RatingManager;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.repository.statistic.StatisticRepository;

import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * Loads what the main screen shows first, after a login: the user, the challenges, the ratings and
 * the user's statistics. The listener is called once, on a worker thread, when the ratings are in.
 */
public class FirstDataLoader {

    @Inject
    ExecutorService executor;

    @Inject
    ChallengeStorage challengeStorage;

    @Inject
    AppShared sharedPreferences;

    @Inject
    AccountManager accountManager;

    @Inject
    RatingManager ratingManager;

    @Inject
    StatisticRepository statisticRepository;

    public FirstDataLoader() {
        LanvoviaApp.getAppComponent().inject(this);
    }

    public void load(final OnDataLoadedListener listener) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                accountManager.loadUser();
                challengeStorage.loadSync();
                User user = accountManager.getUser();
                if (user != null) {
                    statisticRepository.setStorageKey(user.getId());
                    statisticRepository.loadData(user.getId());
                }
                ratingManager.getRatings(true, new RatingManager.GetLoadCallback() {
                    @Override
                    public void onRatingLoaded(List<UserChallengeRating> data, String errorMessage) {
                        // LoginPresenter resets this flag on each start.
                        sharedPreferences.save("init_app_data", true);
                        listener.onDataLoaded();
                    }
                }, true);
            }
        });
    }

    public interface OnDataLoadedListener {
        void onDataLoaded();
    }
}
