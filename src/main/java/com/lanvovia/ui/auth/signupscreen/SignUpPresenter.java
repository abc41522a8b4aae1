/*
 * Holds the sign-up form state and turns field edits into validation calls on a server
 * authentication manager. That manager's LiveData carries the email, password and authentication
 * results back to the view. Each time the view reports a change, the presenter recomputes whether
 * the form can be submitted. Submitting splits the name and calls signUp; on success it saves the
 * newsletter choice in the account manager and opens the main screen. Every view call is posted
 * through the base handler and skipped when no view is attached.
 */
package com.lanvovia.ui.auth.signupscreen;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.Resource;
import com.lanvovia.data.Status;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.data.auth.AuthManagerFactory;
import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.data.model.AuthenticationEvent;
import com.lanvovia.domain.Country;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.ui.base.BasePresenter;
import com.lanvovia.util.StringUtil;

import javax.inject.Inject;

public class SignUpPresenter extends BasePresenter<SignUpContract.View>
        implements SignUpContract.Presenter {
    /**
     * Latest name text, null until the first onNameChanged. It is kept here because email and
     * password validity is read back from the manager's LiveData instead.
     */
    private String userName;
    private AuthenticationManager authenticationManager;
    @Inject
    AccountManager accountManager;
    private Country country;
    private boolean isEmailNotify;

    public SignUpPresenter() {
        // Injection runs first so that accountManager is set before any callback can use it.
        LanvoviaApp.getAppComponent().inject(this);
        authenticationManager = AuthManagerFactory.createServerAuthManager();
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SignupWithEmailForm));
        // observeForever keeps these observers active without a lifecycle, so onPresenterDestroy
        // must remove them, or the manager's LiveData would keep this presenter reachable.
        authenticationManager.getEmailValidationLiveData().observeForever(emailValidationObserver);
        authenticationManager.getPasswordValidationLiveData().observeForever(passwordValidationObserver);
    }

    @Override
    public void onPresenterDestroy() {
        authenticationManager.getEmailValidationLiveData().removeObserver(emailValidationObserver);
        authenticationManager.getPasswordValidationLiveData().removeObserver(passwordValidationObserver);
        super.onPresenterDestroy();
    }

    @Override
    public void onPasswordChanged(String password) {
        authenticationManager.validatePasswordSignUp(password);
    }

    @Override
    public void onEmailChanged(String email) {
        authenticationManager.validateEmailForSignUp(email);
    }

    @Override
    public void onNameChanged(String userName) {
        // Stored exactly as typed, spaces included; only the checks here and in
        // validateSignUpFormData trim it.
        this.userName = userName;
        if (userName.trim().length() > 0){
            AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SignupFields)
                    .addProperty(AmplitudeEventProperty.username, "valid"));
        }
    }

    @Override
    public void onCountryChanged(Country country) {
        this.country = country;
        // A null country stores null and sends an empty name to the view.
        String countryName = country == null ? "" : country.getName();
        viewSetCountry(countryName);
    }

    @Override
    public void onSignUpClick(String email, String password, String userName, boolean isEmailNotify) {
        this.isEmailNotify = isEmailNotify;
        // StringUtil splits the full name into first and last parts. The result of the request
        // comes back through the authentication LiveData.
        authenticationManager.signUp(email, password, StringUtil.getFirstName(userName), StringUtil.getLastName(userName), "069432e5-e861-47c3-b9b0-52ae4733cba9");
    }

    @Override
    public void onSignUpFormChanged() {
        // Called after every field validation and name change, so the button always reflects the
        // latest state.
        viewEnableSignupButton(validateSignUpFormData());
    }

    private Observer<Resource<String>> emailValidationObserver = new Observer<Resource<String>>() {
        @Override
        public void onChanged(@Nullable Resource<String> stringResource) {
            // Only logs a valid email; the view reacts to the same LiveData separately in
            // handleEmailValidation.
            if (stringResource.status == Status.SUCCESS){
                AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SignupFields)
                        .addProperty(AmplitudeEventProperty.email, "valid"));
            }
        }
    };

    private Observer<Resource<String>> passwordValidationObserver = new Observer<Resource<String>>() {
        @Override
        public void onChanged(@Nullable Resource<String> stringResource) {
            // Only logs a valid password; the view updates the error text itself.
            if (stringResource.status == Status.SUCCESS){
                AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SignupFields)
                        .addProperty(AmplitudeEventProperty.password, "valid"));
            }
        }
    };

    /**
     * Example: with email and password both at SUCCESS and name "Ann" the result is true; changing
     * the name to "  " makes it false although both validations still succeed. In the link sign-up
     * case, where the manager is authenticated but the user is not logged in, a non-blank name
     * alone is enough.
     */
    private boolean validateSignUpFormData() {
        Resource<String> emailValidation = getEmailValidationLiveData().getValue();
        Resource<String> passwordValidation = getPasswordValidationLiveData().getValue();
        Resource<AuthenticationEvent> authenticationEvent = getAuthenticationLiveData().getValue();
        boolean isLinkSignUp = authenticationManager.isAuthenticate() && !authenticationManager.isLoggedUser();
        if (isLinkSignUp ) {
            return userName != null && userName.trim().length() > 0;
        }
        return emailValidation != null && emailValidation.status == Status.SUCCESS
                && passwordValidation != null && passwordValidation.status == Status.SUCCESS
                && userName != null && userName.trim().length() > 0;
    }

    @Override
    public String getCountryId() {
        // Null until a country has been chosen.
        return country == null ? null : country.getId();
    }

    @Override
    public LiveData<Resource<AuthenticationEvent>> getAuthenticationLiveData() {
        return authenticationManager.getAuthenticationLiveData();
    }

    @Override
    public LiveData<Resource<String>> getEmailValidationLiveData() {
        return authenticationManager.getEmailValidationLiveData();
    }

    @Override
    public LiveData<Resource<String>> getPasswordValidationLiveData() {
        return authenticationManager.getPasswordValidationLiveData();
    }

    @Override
    public void changeAuthenticationState() {
        // Reads the latest authentication value. SUCCESS logs the sign-up, saves the newsletter
        // choice from the last onSignUpClick and opens the main screen; ERROR shows its message.
        if (getAuthenticationLiveData().getValue().status == Status.SUCCESS) {
            AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.Signup)
                    .addProperty(AmplitudeEventProperty.Auth, "Email"));
            accountManager.setEmailSubscribtion(isEmailNotify);
            viewOpenMainScreen();
        } else if (getAuthenticationLiveData().getValue().status == Status.ERROR) {
            viewShowError(getAuthenticationLiveData().getValue().message);
        }
    }

    @Override
    public void onEmailTextInputFieldFocus() {
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SignupFields)
                .addProperty(AmplitudeEventProperty.email, "active"));
    }

    @Override
    public void onPasswordTextInputFieldFocus() {
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SignupFields)
                .addProperty(AmplitudeEventProperty.password, "active"));
    }

    @Override
    public void onNameTextInputFieldFocus() {
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SignupFields)
                .addProperty(AmplitudeEventProperty.username, "active"));
    }

    /**
     * Posting through the base handler delays the view call, and the null check drops the update
     * if the view has detached by the time it runs.
     */
    private void viewEnableSignupButton(boolean isEnable) {
        this.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().enableSignupButton(isEnable);
                }
            }
        });
    }

    private void viewSetCountry(String countryName) {
        this.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().setCountry(countryName);
                }
            }
        });
    }

    private void viewShowError(String error) {
        this.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().showError(error);
                }
            }
        });
    }
    private void viewOpenMainScreen() {
        this.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().openMainScreen();
                }
            }
        });
    }
}
