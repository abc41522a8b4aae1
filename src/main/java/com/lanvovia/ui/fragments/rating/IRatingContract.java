/*
 * Pairs a rating screen view, which shows a RatingPeriod and toggles a progress indicator and a
 * no-internet message, with a presenter that offers update().
 */
package com.lanvovia.ui.fragments.rating;

import com.lanvovia.domain.ratings.RatingPeriod;
import com.lanvovia.ui.base.BaseContract;

public interface IRatingContract extends BaseContract {

    interface View extends BaseContract.View {

        void setData(RatingPeriod data);

        void showProgress();

        void hideProgress();

        void showNoInternetMessage();

        void hideNoInternetMessage();

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void update();

    }

}
