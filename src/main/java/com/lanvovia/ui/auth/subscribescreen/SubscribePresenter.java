package com.lanvovia.ui.auth.subscribescreen;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.ui.base.BasePresenter;

import javax.inject.Inject;

/**
 * Saves the newsletter choice a new social user makes, then goes on to the first data load.
 */
public class SubscribePresenter extends BasePresenter<SubscribeContract.View> implements SubscribeContract.Presenter {

    @Inject
    AccountManager accountManager;

    public SubscribePresenter() {
        LanvoviaApp.getAppComponent().inject(this);
    }

    @Override
    public void onSubscribeClick(String provider, boolean subscribe) {
        accountManager.setEmailSubscribtion(subscribe);
        if (getView() != null) {
            getView().openMainScreen();
        }
    }
}
