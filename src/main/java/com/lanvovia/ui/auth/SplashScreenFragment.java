/*
 * Fragment that inflates the login layout under the AuthTheme style, binds its image view and four
 * authentication buttons, and registers itself as their click listener. It forwards its start and
 * stop callbacks to the image view. It keeps a reference to the hosting activity only when that
 * activity implements LoginContract.View, and drops it on detach.
 */
package com.lanvovia.ui.auth;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.ui.auth.loginscreen.LoginContract;
import com.lanvovia.ui.views.shepard.ShepardImageView;

/**
 * A placeholder fragment containing a simple view.
 */
public class SplashScreenFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.rImageView)
    ShepardImageView mShepardImageView;

    @BindView(R.id.auth_login_button)
    Button mSignInByEmail;
    @BindView(R.id.auth_email_button)
    Button mSignUpByEmail;
    @BindView(R.id.auth_twitter_button)
    Button mLoginByTwitter;
    @BindView(R.id.auth_facebook_button)
    Button mLoginByFacebook;

    private LoginContract.View mIAuth;

    /**
     * Returns a new instance of this fragment.
     */
    public static SplashScreenFragment newInstance() {
        return new SplashScreenFragment();
    }

    public SplashScreenFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflater is cloned with a themed context so AuthTheme applies to this layout's views
        // without changing the hosting activity's theme.
        LayoutInflater localInflater = inflater.cloneInContext(
                new ContextThemeWrapper(getActivity(), R.style.AuthTheme));
        View rootView = localInflater.inflate(R.layout.fragment_login, container, false);
        // Binding must follow inflation and precede the listener calls below, because the button
        // fields stay null until ButterKnife fills them from rootView.
        ButterKnife.bind(this, rootView);

        mSignInByEmail.setOnClickListener(this);
        mSignUpByEmail.setOnClickListener(this);
        mLoginByTwitter.setOnClickListener(this);
        mLoginByFacebook.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The image view's own start and stop hooks follow the fragment's visible lifetime, paired
        // with the call in onStop.
        mShepardImageView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mShepardImageView.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host does not implement the contract, mIAuth stays null, so any code using it
        // must check for null.
        if (getActivity() instanceof LoginContract.View) {
            mIAuth = (LoginContract.View) getActivity();
        }
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so the fragment holds no reference to the activity once
        // detached.
        mIAuth = null;
        super.onDetach();
    }

    @Override
    public void onClick(View view) {

    }
}
