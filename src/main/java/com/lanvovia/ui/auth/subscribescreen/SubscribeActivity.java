package com.lanvovia.ui.auth.subscribescreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.widget.Button;

import com.lanvovia.R;
import com.lanvovia.ui.auth.splashcreen.SplashScreenActivity;
import com.lanvovia.ui.base.BaseActivity;

/**
 * Shown once to a user who has just signed up through Facebook or Twitter (extra "provider"): the
 * newsletter choice that the email sign-up form asks with its switch is asked here, saved to the
 * user, and the app goes on to the splash screen.
 */
public class SubscribeActivity extends BaseActivity<SubscribeContract.View, SubscribeContract.Presenter>
        implements SubscribeContract.View {

    private SwitchCompat mEmailSubscribeChk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        mEmailSubscribeChk = findViewById(R.id.subscribe_switcher);
        Button nextButton = findViewById(R.id.subscribe_next_button);
        nextButton.setOnClickListener(v -> {
            v.setEnabled(false);
            getPresenter().onSubscribeClick(getIntent().getStringExtra("provider"), mEmailSubscribeChk.isChecked());
        });
    }

    @Override
    protected SubscribeContract.Presenter initPresenter() {
        return new SubscribePresenter();
    }

    @Override
    public void openMainScreen() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.putExtra("FROM_LOGIN_SCREEN", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
