package com.lanvovia.ui.init;

import android.content.Context;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.challenges.ChallengeRepository;
import com.lanvovia.ui.base.BaseContract;
import com.lanvovia.ui.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter that the component injects with the data.challenges ChallengeRepository; no screen
 * uses it yet.
 */
public class InitPresenter extends BasePresenter<BaseContract.View> {

    @Inject
    ChallengeRepository challengeRepository;

    @Inject
    Context context;

    public InitPresenter() {
        LanvoviaApp.getAppComponent().inject(this);
    }
}
