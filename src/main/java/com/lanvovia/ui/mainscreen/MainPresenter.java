/*
 * Backs MainActivity with stored data and navigation. The two LiveData getters feed the drawer,
 * and getLastOpenedScreen and onScreenOpened read and write the remembered section through
 * MenuScreenSaver. The remaining methods start ChallengeActivity or LoginActivity from the
 * injected Context.
 */
package com.lanvovia.ui.mainscreen;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.di.AppShared;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.ui.auth.loginscreen.LoginActivity;
import com.lanvovia.ui.base.BaseContract;
import com.lanvovia.ui.base.BasePresenter;
import com.lanvovia.ui.challenge.ChallengeActivity;
import com.lanvovia.util.MenuScreenSaver;

import java.util.List;

import javax.inject.Inject;

/**
 * Feeds the drawer (stored user, stored challenges), keeps the last opened section and opens the
 * screens that leave the main screen.
 */
public class MainPresenter extends BasePresenter<BaseContract.View> {

    @Inject
    AccountManager accountManager;

    @Inject
    AuthenticationManager authenticationManager;

    @Inject
    Context context;

    @Inject
    MenuScreenSaver menuScreenSaver;

    @Inject
    ChallengeStorage challengeStorage;

    @Inject
    AppShared appShared;

    public MainPresenter() {
        LanvoviaApp.getAppComponent().inject(this);
    }

    /**
     * Builds a new SharedPreferenceSessionLiveData on every call, so each caller observes its own
     * instance; MainActivity calls this once per onCreate.
     */
    public LiveData<Session> getSessionLiveData() {
        return new SharedPreferenceSessionLiveData(context);
    }

    /**
     * Hands back the storage's LiveData, so the drawer follows the list the storage holds, such as
     * the one FirstDataLoader loads.
     */
    public LiveData<List<Challenge>> getChallengesLiveData() {
        return challengeStorage.getChallengeLiveData();
    }

    public MainActivity.Screen getLastOpenedScreen() {
        return menuScreenSaver.getLastOpenedScreen();
    }

    public void onScreenOpened(MainActivity.Screen screen) {
        menuScreenSaver.save(screen);
    }

    public void onChallengeClick(String challengeId) {
        Challenge challenge = challengeStorage.findById(challengeId);
        // An id the storage does not know is ignored and nothing opens.
        if (challenge == null) {
            return;
        }
        Intent intent = new Intent(context, ChallengeActivity.class);
        // NEW_TASK lets startActivity work even when the injected Context is not an activity;
        // without CLEAR_TASK the main screen is kept underneath.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("challenge", challenge);
        context.startActivity(intent);
    }

    /**
     * Called when the session was dropped (the token could not be refreshed): back to the login.
     */
    public void onLoggedOut() {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK drops the main screen and anything above it, so pressing back on the login
        // screen does not return to the dropped session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
