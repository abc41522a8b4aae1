package com.lanvovia.ui.auth.subscribescreen;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.ui.base.BaseContract;
import com.lanvovia.ui.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter of the newsletter choice a new social user makes before the first data load.
 */
public class SubscribePresenter extends BasePresenter<BaseContract.View> {

    @Inject
    AccountManager accountManager;

    public SubscribePresenter() {
        LanvoviaApp.getAppComponent().inject(this);
    }

    public void onSubscriptionChosen(boolean subscribe) {
        accountManager.setEmailSubscribtion(subscribe);
    }
}
