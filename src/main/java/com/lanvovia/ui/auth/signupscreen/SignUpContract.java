/*
 * Sets out the two sides of the sign-up screen. The view pushes field edits, focus changes and the
 * submit action into the presenter. The presenter exposes validation and authentication results as
 * LiveData and drives the view back through a few callbacks.
 */
package com.lanvovia.ui.auth.signupscreen;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.Resource;
import com.lanvovia.data.model.AuthenticationEvent;
import com.lanvovia.domain.Country;
import com.lanvovia.ui.base.BaseContract;

public interface SignUpContract extends BaseContract {

    interface Presenter extends BaseContract.Presenter<View> {

        void changeAuthenticationState();

        void onSignUpFormChanged();

        void onPasswordChanged(String password);

        void onEmailChanged(String email);

        void onNameChanged(String edtUsername);

        /**
         * The view reads status SUCCESS or ERROR from these and, on ERROR, shows the message.
         */
        LiveData<Resource<String>> getEmailValidationLiveData();

        LiveData<Resource<String>> getPasswordValidationLiveData();

        LiveData<Resource<AuthenticationEvent>> getAuthenticationLiveData();

        void onCountryChanged(Country country);

        String getCountryId();

        /**
         * There is no return value; the outcome arrives later through the authentication LiveData.
         */
        void onSignUpClick(String email, String password, String userName, boolean isEmailNotify);

        void onEmailTextInputFieldFocus();

        void onPasswordTextInputFieldFocus();

        void onNameTextInputFieldFocus();
    }

    interface View extends BaseContract.View {

        void setCountry(String edtCountryName);

        void enableSignupButton(boolean b);

        void openMainScreen();

        void showError(String message);
    }
}
