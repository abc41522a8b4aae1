/*
 * Contract for a source that exposes the prize list as LiveData and refreshes it on demand.
 */
package com.lanvovia.data.service;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.LoadingData;
import com.lanvovia.domain.challenge.Prize;

import java.util.List;

public interface PrizeProvider {

    LiveData<LoadingData<List<Prize>>> getPrizeLiveData();

    void loadPrizeFundsInfo();
}
