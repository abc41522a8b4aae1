/*
 * Starts the first data load as soon as the presenter is built and starts MainActivity when
 * FirstDataLoader reports back.
 */
package com.lanvovia.ui.auth.splashcreen;

import android.content.Context;
import android.content.Intent;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.ui.base.BaseContract;
import com.lanvovia.ui.base.BasePresenter;
import com.lanvovia.ui.mainscreen.MainActivity;

import javax.inject.Inject;

/**
 * Runs the first data load and then opens the main screen in a new task, which closes the splash.
 */
public class SplashScreenPresenter extends BasePresenter<BaseContract.View> implements FirstDataLoader.OnDataLoadedListener {

    @Inject
    Context context;

    public SplashScreenPresenter() {
        // Injection comes first so that context is set before the load callback can use it.
        LanvoviaApp.getAppComponent().inject(this);
        new FirstDataLoader().load(this);
    }

    @Override
    public void onDataLoaded() {
        // The callback arrives on a worker thread, so starting the activity is posted through the
        // presenter's handler.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });
    }
}
