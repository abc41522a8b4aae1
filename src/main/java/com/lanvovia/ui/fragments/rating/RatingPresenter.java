/*
 * Holds the attached rating view and a Handler made when the view attaches. Both are dropped on
 * detach, so getView and getHandler return null until the next attach. The Context field is filled
 * by the Dagger members injector.
 */
package com.lanvovia.ui.fragments.rating;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.Handler;

import com.lanvovia.data.impl.Repository;
import com.lanvovia.ui.UiAction;

import javax.inject.Inject;

public class RatingPresenter implements IRatingContract.Presenter {

    private Repository repository;

    @Inject
    Context context;

    IRatingContract.View mView;
    Handler mHandler;
    public String TAG = "AuthPresenterTag";

    @Override
    public void attachView(IRatingContract.View view) {
        mView = view;
        // new Handler() binds to the Looper of the calling thread, so attachView must run on a
        // thread that has one, such as the main thread.
        mHandler = new Handler();
    }

    @Override
    public void detachView() {
        mView = null;
        mHandler = null;
    }

    @Override
    public IRatingContract.View getView() {
        return mView;
    }

    @Override
    public LiveData<UiAction> getUiActionLiveData() {
        return null;
    }

    @Override
    public void onPresenterDestroy() {

    }

    @Override
    public boolean isViewAttached() {
        return mView != null;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void update() {

    }
}
