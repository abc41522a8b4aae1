/*
 * Contract between the statistics screen and its presenter. The view only toggles the avatar
 * panel. The presenter exposes LiveData for the stored statistics row, the tab loading states and
 * the load progress, and it also handles refresh, month clicks and the session-user and challenge
 * queries.
 */
package com.lanvovia.ui.statistic;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.LoadingData;
import com.lanvovia.data.impl.db.StatisticRepositoryRow;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.statistics.HistorySummary;
import com.lanvovia.ui.base.BaseContract;

import java.util.List;

public interface StatiscticContract extends BaseContract {
    interface View extends BaseContract.View {
        void showUserAvatar(boolean isShowUserAvatar);

    }

    interface Presenter extends BaseContract.Presenter<StatiscticContract.View> {
        LiveData<StatisticRepositoryRow> getStorageLiveData();

        LiveData<LoadingData<List<StatisticTabData>>> getRatingLiveData();

        void onRefresh();

        void onMonthClick(String challengeId, HistorySummary historySummary);

        LiveData<LoadingData<String>> getLoadingDataProgressLiveData();

        boolean isSessionUser();

        List<Challenge> getChallenges();
    }
}
