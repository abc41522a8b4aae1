/*
 * Contract for a statistics screen. Its presenter publishes the per-challenge tab data with a
 * loading status and reloads it on onRefresh; the view adds nothing to the base view.
 */
package com.lanvovia.ui.statistic;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.LoadingData;
import com.lanvovia.ui.base.BaseContract;

import java.util.List;

public interface IStatContract extends BaseContract {
    interface View extends BaseContract.View{

    }
    interface Presenter extends BaseContract.Presenter<View>{
        LiveData<LoadingData<List<StatisticTabData>>> getRatingLiveData();

        void onRefresh();
    }
}
