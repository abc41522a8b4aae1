/*
 * Login screen that offers email sign-in, email sign-up, Twitter and Facebook login, delegating
 * each button to a presenter that calls back into the navigation methods here. Social logins run
 * through the vendor SDKs; their results come back through onActivityResult, and the resulting
 * token is handed to the presenter. The activity observes the presenter's authentication LiveData
 * and, on any non-error result, asks the presenter to decide the next screen. All four buttons are
 * disabled on a tap and re-enabled when a flow finishes, is cancelled or returns a result. It also
 * builds the agreement text with two clickable, bold links.
 */
package com.lanvovia.ui.auth.loginscreen;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.data.Resource;
import com.lanvovia.data.Status;
import com.lanvovia.data.model.AuthenticationEvent;
import com.lanvovia.ui.auth.signinscreen.SignInByEmailActivity;
import com.lanvovia.ui.auth.signupscreen.SignUpActivity;
import com.lanvovia.ui.auth.splashcreen.SplashScreenActivity;
import com.lanvovia.ui.auth.subscribescreen.SubscribeActivity;
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.views.shepard.ShepardImageView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the contract's view and as the single click listener for the four authentication
 * buttons.
 */
public class LoginActivity extends BaseActivity<LoginContract.View, LoginContract.Presenter> implements LoginContract.View, View.OnClickListener {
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
    @BindView(R.id.bottom_text)
    TextView bottomText;

    private long mLastClickTime;

    /**
     * Created anew for each Twitter attempt and kept so onActivityResult can pass the returned
     * result to it.
     */
    private TwitterAuthClient twitterAuthClient;
    /**
     * Created lazily on the first Facebook attempt; while it is null, Facebook activity results
     * are ignored.
     */
    private CallbackManager facebookCallbackManager;

    @Override
    protected LoginContract.Presenter initPresenter() {
        LoginContract.Presenter presenter = new LoginPresenter();
        // Observation is tied to this activity's lifecycle, so updates arrive only while it is
        // active.
        presenter.getAuthenticationLiveData().observe(this, new Observer<Resource<AuthenticationEvent>>() {
            @Override
            public void onChanged(@Nullable Resource<AuthenticationEvent> authenticationEventResource) {
                if (authenticationEventResource.status == Status.ERROR) {
                    showMessage(getString(R.string.Generalerror), authenticationEventResource.message);
                } else {
                    // Any status other than ERROR makes the presenter read the current LiveData
                    // value and choose the next screen.
                    getPresenter().changeAuthenticationState();
                }
            }
        });
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);

        // Must follow setContentView, because the views are looked up inside the content just set.
        ButterKnife.bind(this);

        mSignInByEmail.setOnClickListener(this);
        mSignUpByEmail.setOnClickListener(this);
        mLoginByTwitter.setOnClickListener(this);
        mLoginByFacebook.setOnClickListener(this);

        setupPrivacyText();
    }

    private void setupPrivacyText() {
        // Text before the terms phrase is kept, then the two link phrases and the conjunction are
        // joined with single spaces so their offsets can be computed.
        String text = getString(R.string.Authorizationagreement);
        String startTemplate = getString(R.string.Authorizationagreement_terms_of_service);
        String and = getString(R.string.General_and);
        String endTemplate = getString(R.string.Authorizationagreement_privacy_policy);
        int start = text.indexOf(startTemplate);
        // When the terms phrase is absent (-1) or at index 0, the whole agreement string is kept
        // and the phrases are still appended after it.
        if (start > 0) {
            text = text.substring(0, start);
        }

        // The full string is text, space, terms, space, and, space, privacy. With lengths 10, 5, 3
        // and 7, terms spans 11 to 16 and privacy spans 10+5+3+3=21 to 28, which is also the total
        // length.
        String fullString = String.format("%s %s %s %s", text, startTemplate, and, endTemplate);

        SpannableStringBuilder spanTxt = new SpannableStringBuilder(fullString);

        // Bold style over the terms phrase: it starts one past the text because of the first
        // separating space.
        spanTxt.setSpan(new TextAppearanceSpan(this, R.style.SmallLoginTextStyleBold),
                text.length() + 1,
                text.length() + startTemplate.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Three separating spaces come before the privacy phrase, hence the +3 in both bounds.
        spanTxt.setSpan(new TextAppearanceSpan(this, R.style.SmallLoginTextStyleBold),
                text.length() + startTemplate.length() + and.length() + 3,
                text.length() + startTemplate.length() + and.length() + endTemplate.length() + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The anonymous subclass replaces the toast in MyClickableSpan.onClick with a browser
        // intent, while keeping its non-underlined drawing.
        spanTxt.setSpan(new MyClickableSpan(startTemplate) {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/terms-of-use"));
                startActivity(browserIntent);
            }
        }, text.length() + 1, text.length() + startTemplate.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanTxt.setSpan(new MyClickableSpan(endTemplate) {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://legal.example/privacy-policy"));
                startActivity(browserIntent);
            }
        }, text.length() + startTemplate.length() + and.length() + 3,
                text.length() + startTemplate.length() + and.length() + endTemplate.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        bottomText.setText(spanTxt);
        // ClickableSpan clicks only reach their handlers when the TextView uses
        // LinkMovementMethod.
        bottomText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image view runs only while the activity is in the foreground, paired with the stop
        // call in onPause.
        mShepardImageView.onStart();
    }

    @Override
    public void onPause() {
        mShepardImageView.onStop();
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // All buttons are disabled before dispatch so that a second tap cannot start another flow;
        // each flow re-enables them when it ends or hands off to another screen.
        disableAuthButtons();

        switch (view.getId()) {
            case R.id.auth_email_button:
                getPresenter().onEmailSignUpBtnClick();
                break;
            case R.id.auth_facebook_button:
                getPresenter().onFacebookAuthBtnClick();
                break;
            case R.id.auth_login_button:
                getPresenter().onEmailSignInBtnClick();
                break;
            case R.id.auth_twitter_button:
                getPresenter().onTwitterAuthBtnClick();
                break;
        }
    }

    private void enableAuthButtons() {
        mSignInByEmail.setEnabled(true);
        mSignUpByEmail.setEnabled(true);
        mLoginByTwitter.setEnabled(true);
        mLoginByFacebook.setEnabled(true);
    }

    private void disableAuthButtons() {
        mSignInByEmail.setEnabled(false);
        mSignUpByEmail.setEnabled(false);
        mLoginByTwitter.setEnabled(false);
        mLoginByFacebook.setEnabled(false);
    }

    @Override
    public void authByFacebook() {
        // The callback is registered only once per activity instance, so repeated Facebook taps
        // reuse it rather than adding more registrations.
        if (facebookCallbackManager == null) {
            facebookCallbackManager = CallbackManager.Factory.create();

            LoginManager.getInstance().registerCallback(facebookCallbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            enableAuthButtons();
                            // The Facebook access token string is passed with provider name
                            // "facebook" for server authentication.
                            getPresenter().setSocialCredentials("facebook", loginResult.getAccessToken().getToken());
                        }

                        @Override
                        public void onCancel() {
                            enableAuthButtons();
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            enableAuthButtons();
                            showMessageDialog(exception.getMessage());
                            exception.printStackTrace();
                        }
                    });
        }
        // Any current Facebook session is cleared before a new login with publish permission is
        // requested; the result arrives in onActivityResult.
        LoginManager.getInstance().logOut();
        List<String> permissionNeeds = new ArrayList<String>();
        permissionNeeds.add("publish_actions");
        LoginManager.getInstance().logInWithPublishPermissions(this, permissionNeeds);
    }

    @Override
    public void authByTwitter() {
        twitterAuthClient = new TwitterAuthClient();
        twitterAuthClient.authorize(this, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                enableAuthButtons();
                // Twitter credentials are sent as token and secret joined by a colon, for example
                // "abc:xyz".
                getPresenter().setSocialCredentials("twitter", result.data.getAuthToken().token +
                        ":" + result.data.getAuthToken().secret);
            }

            @Override
            public void failure(TwitterException exception) {
                enableAuthButtons();
                showMessageDialog(exception.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each SDK receives a result only after its own flow has been started here and only when
        // the request code is its own.
        if (facebookCallbackManager != null && FacebookSdk.isFacebookRequestCode(requestCode)) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (twitterAuthClient != null) {
            if (requestCode == TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE) {
                twitterAuthClient.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Buttons are re-enabled on every activity result, including cancelled ones and results
        // from other requests.
        enableAuthButtons();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void signInByEmail() {
        enableAuthButtons();
        startActivity(new Intent(this, SignInByEmailActivity.class));
    }

    /**
     * Shared launcher for both sign-up paths; the email path passes null name and email with the
     * social flag false.
     */
    private void signUp(String userName, String userEmail, boolean isSocialSignUp) {
        enableAuthButtons();

        Intent intent = new Intent(this, SignUpActivity.class);
        intent.putExtra("user_name", userName);
        intent.putExtra("user_email", userEmail);
        intent.putExtra("is_social_signup", isSocialSignUp);

        startActivity(intent);
    }

    @Override
    public void signUpByEmail() {
        signUp(null, null, false);
    }

    @Override
    public void openSubscribeNewsScreen(String provider) {
        Intent intent = new Intent(this, SubscribeActivity.class);
        intent.putExtra("provider", provider);
        startActivity(intent);
    }

    @Override
    public void openMainScreen() {
        // Hands off to SplashScreenActivity with a flag marking the origin; the task-clearing
        // flags remove this login screen from the back stack.
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.putExtra("FROM_LOGIN_SCREEN", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void openSocialSignUpScreen(String userName, String userEmail) {
        signUp(userName, userEmail, true);
    }

    @Override
    public void openEmailSignUpScreen() {
        signUp(null, null, false);
    }

    // Non-underlined span that shows its text in a toast when clicked
    class MyClickableSpan extends ClickableSpan {
        /**
         * Text shown in the toast by the default click handling.
         */
        String clicked;

        public MyClickableSpan(String clicked) {
            this.clicked = clicked;
        }

        @Override
        public void onClick(View widget) {
            Toast.makeText(LoginActivity.this, clicked, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call is skipped, so the default link colour is not applied either; only
            // the underline is turned off.
            ds.setUnderlineText(false);
        }
    }

}
