/*
 * Decides which challenge the questions screen advertises and logs which question feed is opened.
 * On creation it evaluates the stored challenges once and then follows the storage's live data
 * until it is destroyed. Each update passes through BannersUtil, and the pick is posted to
 * bannerChallengeLiveData, which the fragment observes. isBannerOpened holds the current pick
 * until the user dismisses it, and the banner buttons call the two click handlers here.
 */
package com.lanvovia.ui.questions.questionsstabscreen;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.banner.BannersUtil;
import com.lanvovia.data.questions.filters.FiltersManager;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.questions.Filter;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.ui.base.BasePresenter;
import com.lanvovia.ui.challenge.ChallengeActivity;

import java.util.List;

import javax.inject.Inject;

public class QuestionTabsScreenPresenter extends BasePresenter<QuestionTabsScreenContract.View>
        implements QuestionTabsScreenContract.Presenter, Observer<List<Challenge>> {

    @Inject Context context;
    @Inject ChallengeStorage challengeStorage;

    private BannersUtil bannersUtil;
    private final MutableLiveData<Challenge> bannerChallengeLiveData;
    /**
     * Id of the challenge currently offered on the banner, or null; both banner click handlers
     * depend on it.
     */
    private String bannerChallengeId;
    /**
     * True while a challenge is on offer; onChanged makes no new pick until
     * onDismissChallengeBannerClick clears it.
     */
    boolean isBannerOpened = false;

    public QuestionTabsScreenPresenter(boolean isActiveTab) {
        // Injection has to come first, because the following lines use challengeStorage.
        LanvoviaApp.getAppComponent().inject(this);
        this.bannerChallengeLiveData = new MutableLiveData<>();
        this.bannersUtil = new BannersUtil();

        // Evaluates the current list at once rather than waiting for the first live-data update.
        onChanged(challengeStorage.getChallenges());

        // observeForever is not tied to a lifecycle, so onPresenterDestroy must remove it. If the
        // live data already holds a value, it is delivered right away, and a challenge picked
        // above turns that repeat into a no-op.
        challengeStorage.getChallengeLiveData().observeForever(this);

        // Logs the feed that opens first; the fragment's tab listener covers later switches.
        onTabChanged(isActiveTab ? 1 : 0);
    }

    @Override
    public void onChanged(@Nullable List<Challenge> challenges) {

        // BannersUtil is consulted on every update, even while a banner is already open.
        Challenge newChallenge = bannersUtil.check(challenges);

        if (isBannerOpened) {
            return;
        }


        if (newChallenge != null) {
            bannerChallengeId = newChallenge.getId();
        }
        else {
            bannerChallengeId = null;
        }

            // Marked open only when a challenge is shown, so later updates are ignored until a
            // dismissal resets the flag.
            isBannerOpened = newChallenge != null;
            // postValue hands the result to the main thread, so the fragment receives it
            // asynchronously; a null value tells it to hide the banner.
            bannerChallengeLiveData.postValue(newChallenge);
    }


    @Override
    public void onPresenterDestroy() {
        // Without this, the storage's live data would keep calling this presenter after it is
        // destroyed.
        challengeStorage.getChallengeLiveData().removeObserver(this);
        super.onPresenterDestroy();
    }

    @Override
    public void attachView(QuestionTabsScreenContract.View view) {
        super.attachView(view);
    }

    @Override
    public LiveData<Challenge> getBannerChallengeLiveData() {
        return bannerChallengeLiveData;
    }

    @Override
    public void onLearMoreChallengeBannerClick() {
        // Looks the banner id up again in the storage's current list; nothing happens if the list
        // is null or nothing matches, as when bannerChallengeId is null.
        List<Challenge> challenges = challengeStorage.getChallenges();
        if (challenges == null) {
            return;
        }
        for (Challenge challenge : challenges) {
            if (challenge.getId().equals(bannerChallengeId)) {
                // Uses the short 10 ms close; isBannerOpened stays true here, so no other
                // challenge is offered afterwards.
                getView().closeChallengeBanner(false);
                AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.ChallengeFromBannerClicked)
                        .addProperty(AmplitudeEventProperty.Challenge, challenge.getId()));
                Intent intent = new Intent(context, ChallengeActivity.class);
                // The injected context need not be an Activity, and starting an activity from a
                // non-Activity context requires the new-task flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("challenge", (Challenge)challenge);
                context.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onDismissChallengeBannerClick() {
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.ChallengeBannerClosed)
                .addProperty(AmplitudeEventProperty.Challenge, bannerChallengeId));
        getView().closeChallengeBanner(true);
        // Records the rejection with BannersUtil before clearing the flag, so the next update can
        // offer a different challenge.
        bannersUtil.reject(bannerChallengeId);
        isBannerOpened = false;
    }

    @Override
    public void onTabChanged(int tabIndex){
        FiltersManager filtersManager = new FiltersManager();
        // Only index 1 counts as the active feed; every other index logs the past feed.
        boolean isActive = tabIndex == 1;

        if (isActive){
            Filter filter = filtersManager.getActiveFilter();
            AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.FutureFeedOpened)
                    .addProperty(AmplitudeEventProperty.Challenge, joinStrings(filter.getSelectedChallengeIds()))
                    .addProperty(AmplitudeEventProperty.FutureStatus, convertQuestionStateToString(filter.getState())));
        }
        else {
            Filter filter = filtersManager.getPastFilter();
            AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.PastFeedOpened)
                    .addProperty(AmplitudeEventProperty.Challenge, joinStrings(filter.getSelectedChallengeIds()))
                    .addProperty(AmplitudeEventProperty.PastStatus, convertQuestionStateToString(filter.getState())));
        }
    }

    private String joinStrings(String[] strings) {
        // A null or empty selection is logged as "All"; otherwise the ids are appended directly,
        // so {"a","b"} gives "ab".
        if(strings == null || strings.length == 0)
            return "All";

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            sb.append(strings[i]);
        }
        return sb.toString();
    }

    private String convertQuestionStateToString(Filter.QuestionState questionState){
        switch (questionState) {
            case NOT_ANSWERED:
                return "onlyNotAnswered";
            case ALL:
                return "All";
            case ACCURATE:
                return "onlyAccurate";
            case ANSWERED:
                return "onlyAnswered";
            case INACCURATE:
                return "onlyInaccurate";
            case AWAITING_RESULTS:
                return "onlyAwaitingResults";
        }
        // A state outside the listed cases maps to an empty string.
        return "";
    }
}
