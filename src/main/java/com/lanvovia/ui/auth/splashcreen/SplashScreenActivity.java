package com.lanvovia.ui.auth.splashcreen;

import android.os.Bundle;

import com.lanvovia.R;
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.base.BaseContract;

/**
 * Shown after login (extra "FROM_LOGIN_SCREEN") while the first data loads; the presenter then
 * opens the main screen.
 */
public class SplashScreenActivity extends BaseActivity<BaseContract.View, SplashScreenPresenter> {

    @Override
    protected SplashScreenPresenter initPresenter() {
        return new SplashScreenPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }
}
