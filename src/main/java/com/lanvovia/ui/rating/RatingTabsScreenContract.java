/*
 * Contract for a screen of rating tabs. The view shows or hides the user's own rating, binds the
 * user's name, avatar, score and place as strings, and binds a list of rankings. The presenter
 * handles clicks on users and periods and a switch toggle.
 */
package com.lanvovia.ui.rating;

import com.lanvovia.domain.ratings.Ranking;
import com.lanvovia.ui.base.BaseContract;

import java.util.List;

public interface RatingTabsScreenContract extends BaseContract {

    interface View extends BaseContract.View {
        void showUserRating();
        void hideUserRating();
        void bindUserData(String name, String avatar, String score, String place);
        void bindUserRatings(List<Ranking> ranking);
        void setRatingData();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void onCurrentUserRatingClick(String userName);
        void onPeriodClick(int rating);
        void onUserRatingClick();
        void onSwitch(boolean isChecked);
    }
}
