/*
 * Shows one user's statistics screen. The constructor works out whose statistics to show, points
 * the statistic repository at that user's storage key, reloads if the stored copy has expired and
 * logs an analytics event. The view observes the repository's row and progress LiveData, plus a
 * separate LiveData of tab states that this presenter posts into. Refreshes and month taps come in
 * from the view. Dependencies arrive by field injection, so they exist only after the injection
 * call at the top of the constructor.
 */
package com.lanvovia.ui.statistic;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.R;
import com.lanvovia.data.LoadingData;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.data.challenges.ChallengeManager;
import com.lanvovia.data.impl.db.StatisticRepositoryRow;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.statistics.HistorySummary;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.repository.statistic.StatisticRepository;
import com.lanvovia.ui.base.BasePresenter;
import com.lanvovia.ui.statistic.details.StatDetailActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class StatPresenter extends BasePresenter<StatiscticContract.View> implements StatiscticContract.Presenter,
        ChallengeManager.LoadChallengesCallback {
    /**
     * Holds the loading and error states of the tab list; it is written with postValue, so
     * callbacks may post from any thread.
     */
    private final MutableLiveData<LoadingData<List<StatisticTabData>>> statisticTabData;
    private List<Challenge> challenges;

    @Inject
    public AccountManager mAccountManager;
    @Inject
    StatisticRepository statisticRepository;
    @Inject
    Context context;
    @Inject
    ChallengeStorage challengeStorage;

    /**
     * Never null after the constructor, because a null argument falls back to the signed-in user's
     * id.
     */
    private String userId;
    /**
     * True only when viewing someone else's statistics; for example, argument "42" with signed-in
     * user "7" gives true, and a null argument gives false.
     */
    private boolean isShowTopAvatarPanel;

    public StatPresenter(String userId) {
        // This must run first, because the injected fields used below stay null until this call
        // fills them.
        LanvoviaApp.getAppComponent().inject(this);
        statisticTabData = new MutableLiveData<>();
        this.userId = userId;

        if (this.userId == null)
            this.userId = mAccountManager.getUser().getId();
        // isStorageDataExpired takes no id, so the key has to be set before that check.
        statisticRepository.setStorageKey(this.userId);
        isShowTopAvatarPanel = !isSessionUser();

        // Loads only when the stored data has expired; otherwise observers get the stored row as
        // it is.
        if (statisticRepository.isStorageDataExpired()) {
            statisticRepository.loadData(this.userId);
        }

        // The UserId property is empty for the user's own statistics and holds the viewed id for
        // anyone else's.
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.StatisticOpened)
                .addProperty(AmplitudeEventProperty.UserId,
                        isSessionUser() ? "" : this.userId));
    }

    @Override
    public LiveData<StatisticRepositoryRow> getStorageLiveData() {
        return statisticRepository.getStorageLiveData(userId);
    }

    @Override
    public LiveData<LoadingData<List<StatisticTabData>>> getRatingLiveData() {
        return statisticTabData;
    }

    @Override
    public void attachView(StatiscticContract.View view) {
        // The base class stores the view first, then the avatar flag is pushed on every attach.
        super.attachView(view);
        view.showUserAvatar(isShowTopAvatarPanel);
    }

    @Override
    public void onRefresh() {
        // Reloads whatever the expiry state.
        statisticRepository.loadData(userId);
    }

    @Override
    public void onMonthClick(String challengeId, HistorySummary summary) {
        if (summary.getDate() != null) {
            new SimpleDateFormat("yyyy-MM").format(summary.getDate());
        }

        Intent intent = new Intent(context, StatDetailActivity.class);
        // startActivity needs this flag when the context is not an Activity, which the injected
        // context may not be.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Joins the summary title, a localized label and the rating, with no space before the
        // rating; for example, "May", label L and rating 3 give "May, L3".
        String title = String.format("%s, %s%s", summary.getTitle(), context.getString(R.string.Helpersnumb_helper), summary.getRating());


        // Locale.US keeps the DATE extra in ASCII digits whatever the device locale; the extra is
        // left out when the summary has no date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if (summary.getDate() != null)
            intent.putExtra("DATE", sdf.format(summary.getDate()));
        intent.putExtra("TITLE", title);
        intent.putExtra("CHALLENGE_ID", challengeId);
        intent.putExtra("POINTS", summary.getPoints());
        intent.putExtra("CHALLENGE_ID", challengeId);
        intent.putExtra("PREDICTIONS", summary.getPredictions());
        // Accuracy is sent as a string, not a number.
        intent.putExtra("ACCURACY", String.valueOf(summary.getAccuracy()));

        context.startActivity(intent);
    }

    @Override
    public LiveData<LoadingData<String>> getLoadingDataProgressLiveData() {
        return statisticRepository.getLoadingDataProgressLiveData();
    }

    @Override
    public boolean isSessionUser() {
        // With no signed-in user, the statistics can't be the session user's.
        if (mAccountManager.getUser() == null)
            return false;

        return mAccountManager.getUser().getId().equals(userId);
    }

    private void loadChallengesAndStatistics(boolean isForced) {
        LoadingData<List<StatisticTabData>> loadingData = LoadingData.loading(isForced);
        statisticTabData.postValue(loadingData);

    }

    @Override
    public List<Challenge> getChallenges() {
        return challengeStorage.getChallenges();
    }

    @Override
    public void onChallengesLoaded(List<Challenge> challenges) {
        this.challenges = challenges;
    }

    @Override
    public void onChallengesFailLoaded(String error) {
        // A failed challenge load shows up on the tab LiveData as an error state with no data.
        LoadingData<List<StatisticTabData>> loadingData = LoadingData.error(error, null);
        statisticTabData.postValue(loadingData);
    }
}
