/*
 * Declares the contract between the questions tab screen and its presenter: the view shows or
 * closes a challenge banner, and the presenter handles tab changes and banner clicks and exposes
 * the banner's challenge as LiveData.
 */
package com.lanvovia.ui.questions.questionsstabscreen;

import android.arch.lifecycle.LiveData;

import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.ui.base.BaseContract;

public interface QuestionTabsScreenContract {
    interface View extends BaseContract.View {
        void showChallengeBanner(String state, String challengeTitle, String dateCount, String expertsCount);

        void closeChallengeBanner(boolean animate);
    }
    interface Presenter extends BaseContract.Presenter<View> {
        void onTabChanged(int position);

        void onDismissChallengeBannerClick();

        void onLearMoreChallengeBannerClick();

        LiveData<Challenge> getBannerChallengeLiveData();


    }
}
