/*
 * MVP contract for the login screen: the presenter receives button events and social tokens,
 * exposes the authentication LiveData that the view observes, and calls back into the view to
 * start a social login or open the next screen.
 */
package com.lanvovia.ui.auth.loginscreen;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.Resource;
import com.lanvovia.data.model.AuthenticationEvent;
import com.lanvovia.ui.base.BaseContract;

public interface LoginContract extends BaseContract {

    interface View extends BaseContract.View {
        void authByFacebook();

        void authByTwitter();

        void signUpByEmail();

        void signInByEmail();

        void openSubscribeNewsScreen(String provider);

        void openMainScreen();

        void openSocialSignUpScreen(String userName, String userEmail);

        void openEmailSignUpScreen();
    }

    interface Presenter extends BaseContract.Presenter<LoginContract.View> {
        LiveData<Resource<AuthenticationEvent>> getAuthenticationLiveData();

        /**
         * The first argument is the provider name, "facebook" or "twitter" as passed by
         * LoginActivity, and the second is the provider token.
         */
        void setSocialCredentials(String s, String token);

        /**
         * Called by the view after a non-error authentication update; it reads the latest LiveData
         * value itself.
         */
        void changeAuthenticationState();

        void onFacebookAuthBtnClick();

        void onTwitterAuthBtnClick();

        void onEmailSignInBtnClick();

        void onEmailSignUpBtnClick();
    }
}
