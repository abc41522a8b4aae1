/*
 * Publishes the prize list through one LiveData of LoadingData, first from the local PrizeDao
 * cache and then, on request, from the network API. The constructor's cache read and
 * loadPrizeFundsInfo both run on the injected cached pool and post results with postValue.
 * Observers therefore receive updates on the main thread, and whichever post lands last is the
 * value they see.
 */
package com.lanvovia.data.service;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.lanvovia.data.LoadingData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.PrizeDao;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.challenge.Prize;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Response;

public class CndPrizeProvider implements PrizeProvider {

    private final MutableLiveData<LoadingData<List<Prize>>> prizeLiveData;

    @Inject
    @Named("CachedThreadPool")
    ExecutorService executor;

    @Inject
    LanvoviaApi api;

    @Inject
    PrizeDao prizeDao;

    public CndPrizeProvider() {
        // Must run before the submit below, because executor and prizeDao are injected fields and
        // are unset until this call.
        ComponentBuilder.getComponent().inject(this);
        prizeLiveData = new MutableLiveData<>();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                LoadingData<List<Prize>> loadingData = LoadingData.success(prizeDao.select());
                prizeLiveData.postValue(loadingData);
            }
        });
    }

    @Override
    public LiveData<LoadingData<List<Prize>>> getPrizeLiveData() {
        return prizeLiveData;
    }

    @Override
    public void loadPrizeFundsInfo() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Posts loading, then caches the API body in PrizeDao and posts it as success. An
                // IOException posts an error with its message and null data, leaving the cache
                // untouched.
                try {
                    LoadingData<List<Prize>> loadingData = LoadingData.loading(null);
                    prizeLiveData.postValue(loadingData);
                    Response<List<Prize>> prizeResponse = api.getPrizeInfo().execute();
                    prizeDao.insert(prizeResponse.body());
                    loadingData = LoadingData.success(prizeResponse.body());
                    prizeLiveData.postValue(loadingData);
                } catch (IOException e) {
                    e.printStackTrace();
                    LoadingData<List<Prize>> errLoadingData = LoadingData.error(e.getMessage(), null);
                    prizeLiveData.postValue(errLoadingData);
                }
            }
        });
    }
}
