/*
 * Fills in the rating tab's current-user row and opens the current user's statistics screen. The
 * RatingTab given at construction holds the loaded rating. bindUserData fills the row on the first
 * attachView only, preferring month figures over all-time ones. onSwitch refills the row for
 * whichever period the toggle selects. Rank and points fall back to "0" whenever the rating part
 * they need is null. The injected AccountManager supplies the user's name and avatar, and the
 * injected Context starts activities.
 */
package com.lanvovia.ui.rating;

import android.content.Context;
import android.content.Intent;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.domain.User;
import com.lanvovia.ui.base.BasePresenter;
import com.lanvovia.ui.statistic.UserStatActivity;

import javax.inject.Inject;

public class RatingTabsScreenPresenter extends BasePresenter<RatingTabsScreenContract.View> implements RatingTabsScreenContract.Presenter {

    @Inject
    AccountManager accountManager;
    @Inject
    Context context;

    private RatingTab ratingTab;

    /**
     * Becomes true on the first attach and stays true, so attaching a view again does not redo the
     * initial binding.
     */
    private boolean isDataBind;

    public RatingTabsScreenPresenter(RatingTab ratingTab) {
        // Injection sets accountManager and context here, before any other method can use them.
        LanvoviaApp.getAppComponent().inject(this);
        this.ratingTab = ratingTab;
    }

    @Override
    public void attachView(RatingTabsScreenContract.View view) {
        super.attachView(view);
        if (!isDataBind) {
            isDataBind = true;
            bindUserData();
        }
    }

    @Override
    public void onCurrentUserRatingClick(String challengeId) {
        User currentUser = accountManager.getUser();
        Intent intent = new Intent(context, UserStatActivity.class);
        // Starting an activity from a Context that is not an Activity requires this flag, and the
        // injected context may be such a context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These are the same four extra keys that RatAdapter's user click fills, so both paths
        // open the statistics screen in the same way.
        intent.putExtra("USER_ID", currentUser.getId());
        intent.putExtra("USER_NAME", currentUser.getFullName());
        intent.putExtra("USERS_AVATAR_URL", currentUser.getAvatar());
        intent.putExtra("CHALLENGE_ID", challengeId);
        context.startActivity(intent);
    }

    @Override
    public void onPresenterDestroy() {
        // Releases the tab so the presenter no longer holds the rating; no method may touch
        // ratingTab after this.
        ratingTab = null;
        super.onPresenterDestroy();
    }

    @Override
    public void onPeriodClick(int periodType) {

    }

    @Override
    public void onSwitch(boolean isCurrentMonth) {
        String points = "0";
        String rank;

        // The rank and the points each follow only the selected period. Example: with
        // isCurrentMonth false and an all-time rating of rank 3 and amount 120, the row shows "3"
        // and "120". If the all-time part is null, both show "0" even when month data exists.
        if (!isCurrentMonth && ratingTab.getRating() != null && ratingTab.getRating().getAllTimeUserRating() != null) {
            rank = String.valueOf(ratingTab.getRating().getAllTimeUserRating().getRank());
        } else if (isCurrentMonth && ratingTab.getRating() != null && ratingTab.getRating().getMonthUserRating() != null) {
            rank = String.valueOf(ratingTab.getRating().getMonthUserRating().getRank());
        } else {
            rank = "0";
        }

        if (!isCurrentMonth && ratingTab.getRating() != null && ratingTab.getRating().getAllTimeUserRating() != null) {
            points = String.valueOf(ratingTab.getRating().getAllTimeUserRating().getAmount());
        } else if (isCurrentMonth && ratingTab.getRating() != null && ratingTab.getRating().getMonthUserRating() != null) {
            points = String.valueOf(ratingTab.getRating().getMonthUserRating().getAmount());
        }

        User user = accountManager.getUser();
        getView().bindUserData(rank, user.getAvatar(), user.getFullName(), points);
    }

    /**
     * Ignores the toggle: it takes the month user rating whenever that exists and falls back to
     * the all-time one. Example: with a null month rating and an all-time rank of 7, the row shows
     * "7".
     */
    private void bindUserData() {
        String rank;
        String points = "0";
        if (ratingTab.getRating() != null && ratingTab.getRating().getMonthUserRating() != null) {
            rank = String.valueOf(ratingTab.getRating().getMonthUserRating().getRank());
        } else if (ratingTab.getRating() != null && ratingTab.getRating().getAllTimeUserRating() != null) {
            rank = String.valueOf(ratingTab.getRating().getAllTimeUserRating().getRank());
        } else {
            rank = "0";
        }

        if (ratingTab.getRating() != null && ratingTab.getRating().getMonthUserRating() != null) {
            points = String.valueOf(ratingTab.getRating().getMonthUserRating().getAmount());
        } else if (ratingTab.getRating() != null && ratingTab.getRating().getAllTimeUserRating() != null) {
            points = String.valueOf(ratingTab.getRating().getAllTimeUserRating().getAmount());
        }

        User user = accountManager.getUser();
        getView().bindUserData(rank, user.getAvatar(), user.getFullName(), points);
        // Like the checks above, the ranking is only bound when the rating is loaded.
        if (ratingTab.getRating() != null) {
            getView().bindUserRatings(ratingTab.getRating().getAllTimeRanking());
        }
    }

    @Override
    public void onUserRatingClick() {

    }
}
