package com.lanvovia.ui.auth.subscribescreen;

import com.lanvovia.ui.base.BaseContract;

/**
 * Contract between the newsletter choice of a new social user and its presenter.
 */
public interface SubscribeContract extends BaseContract {

    interface View extends BaseContract.View {
        void openMainScreen();
    }

    interface Presenter extends BaseContract.Presenter<SubscribeContract.View> {
        void onSubscribeClick(String provider, boolean subscribe);
    }
}
