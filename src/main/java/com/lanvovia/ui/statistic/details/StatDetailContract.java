/*
 * Defines the statistic detail screen's MVP pair: an empty View, and a Presenter that exposes
 * LiveData for the detail row and for load progress, plus a handler for question taps.
 */
package com.lanvovia.ui.statistic.details;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.LoadingData;
import com.lanvovia.data.impl.db.StatisticDetailsRepositoryRow;
import com.lanvovia.ui.base.BaseContract;

public interface StatDetailContract extends BaseContract {

    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<StatDetailContract.View> {

        LiveData<StatisticDetailsRepositoryRow> getStatisticDetailsRepositoryLiveData();

        LiveData<LoadingData<String>> getLoadingDataProgressLiveData();

        void onQuestionClick(String questionId);
    }
}
