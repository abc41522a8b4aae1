/*
 * Defines the calls between the email sign-in screen and its presenter. The view only has to open
 * the main screen. The presenter takes field edits and button actions and exposes every result as
 * LiveData for the view to observe.
 */
package com.lanvovia.ui.auth.signinscreen;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.Resource;
import com.lanvovia.ui.auth.AuthState;
import com.lanvovia.ui.base.BaseContract;
import com.lanvovia.util.validate.StringValidationState;

public interface SignInContract {


  interface View extends BaseContract.View {
    void openMainScreen();
  }


  interface Presenter extends BaseContract.Presenter<View>{
    void onPasswordChanged(String password);
    void onEmailChanged(String email);
    void onSigninBtnClick(String email, String password);
    void onForgotPassword(String email);

    LiveData<AuthState> getAuthState();
    LiveData<StringValidationState> getEmailValidationState();
    LiveData<StringValidationState> getPasswordValidationState();
    LiveData<Resource<String>> getDeepLinkLiveData();
  }
}
