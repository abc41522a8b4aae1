/*
 * Loads rating tabs for the ratings screen and publishes each state through LiveData. Construction
 * requests injection and then starts a first load; onRefresh starts another one. Each load posts
 * LOADING, then asks RatingManager for ratings with this presenter as the callback. onRatingLoaded
 * joins the ratings to the stored challenges and posts SUCCESS or ERROR.
 */
package com.lanvovia.ui.rating;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.LoadingData;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.ratings.UserChallengeRating;
import com.lanvovia.rating.RatingManager;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RatingPresenter extends BasePresenter<RatingContract.View> implements RatingContract.Presenter, RatingManager.GetLoadCallback {

    @Inject RatingManager ratingManager;
    @Inject AccountManager accountManager;
    @Inject ChallengeStorage challengeStorage;

    private List<Challenge> challenges;


    /**
     * LiveData keeps the last posted value, so a fragment that starts observing after the
     * constructor's load has begun still receives the current state.
     */
    private final MutableLiveData<LoadingData<List<RatingTab>>> ratingTabLiveData = new MutableLiveData<>();


    public RatingPresenter() {
        // Injection has to happen before loadChallengesAndRatings, because that call uses
        // ratingManager right away.
        LanvoviaApp.getAppComponent().inject(this);
        loadChallengesAndRatings(false);
    }


    @Override
    public LiveData<LoadingData<List<RatingTab>>> getRatingLiveData() {
        return ratingTabLiveData;
    }

    @Override
    public void onRefresh() {
        loadChallengesAndRatings(true);
    }



    private void loadChallengesAndRatings(boolean refresh) {
        // postValue hands the value to the main thread. If several values are posted before it
        // runs, only the last one is delivered, so a quick result can replace this LOADING state
        // unseen.
        final LoadingData<List<RatingTab>> data = LoadingData.loading(null, refresh);
        ratingTabLiveData.postValue(data);
        ratingManager.getRatings(true, this, refresh);
    }

    @Override
    public void onRatingLoaded(List<UserChallengeRating> userChallengeRating, String error) {
        LoadingData<List<RatingTab>> data;
        List<RatingTab> ratingTabs = new ArrayList<>();

        // Builds one tab per stored challenge that has a matching rating, in the storage order of
        // the challenges. For example, challenges A, B and C with ratings for C and A give the
        // tabs [A, C]. The break keeps only the first rating matched to each challenge, and a null
        // rating list gives an empty tab list.
        List<Challenge> challenges = challengeStorage.getChallenges();
        if(userChallengeRating != null) {
            for (Challenge challenge : challenges) {
                for(UserChallengeRating rating : userChallengeRating) {
                    if(rating.getChallengeId().equals(challenge.getId())) {
                        ratingTabs.add(new RatingTab(rating, challenge.getTitle(), challenge.getIcon(), challenge.getId()));
                        break;
                    }
                }
            }

        }
        if(error == null) {
            data = LoadingData.success(ratingTabs);
        } else {
            // An error still carries the tabs built above, so the view can show partial data next
            // to the message.
            data = LoadingData.error(error, ratingTabs);
        }
        ratingTabLiveData.postValue(data);
    }
}
