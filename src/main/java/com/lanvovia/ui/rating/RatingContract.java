/*
 * Contract between the ratings screen and its presenter. The presenter exposes rating tabs as
 * LiveData wrapped in a LoadingData status and reloads on refresh. The view clears ratings, shows
 * or hides the two progress indicators, and reports errors.
 */
package com.lanvovia.ui.rating;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.LoadingData;
import com.lanvovia.ui.base.BaseContract;

import java.util.List;

public interface RatingContract extends BaseContract {

    interface View extends BaseContract.View {
        void clearRatings();

        void showLoadingProgress();
        void hideLoadingProgress();
        void showUpdateCacheProgress();
        void hideUpdateCacheProgress();
        void showError(String message);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        LiveData<LoadingData<List<RatingTab>>> getRatingLiveData();
        void onRefresh();
    }
}
