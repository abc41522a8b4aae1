/*
 * Holds the sign-in form's state in three LiveData values and carries out validation, sign-in and
 * password reset through a server AuthenticationManager. Each field edit first sets
 * VALIDATE_ACTION at once, and the manager's listener then posts SUCCESS or FAILED with the value
 * and error. Every sign-in result comes back through one shared listener, which logs a login event
 * on success and posts AUTH_SUCCESS or AUTH_FAILED. Reset outcomes are not stored here, because
 * getDeepLinkLiveData returns the manager's own LiveData.
 */
package com.lanvovia.ui.auth.signinscreen;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.Resource;
import com.lanvovia.data.auth.AuthManagerFactory;
import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.ui.auth.AuthState;
import com.lanvovia.ui.base.BasePresenter;
import com.lanvovia.util.validate.StringValidationState;
import com.lanvovia.util.validate.ValidationState;

public class SignInPresenter extends BasePresenter<SignInContract.View> implements SignInContract.Presenter {
  private final MutableLiveData<AuthState> authStateMutableLiveData;
  private final MutableLiveData<StringValidationState> emailValidationLiveData;
  private final MutableLiveData<StringValidationState> passwordValidationLiveData;

  private AuthenticationManager authenticationManager;

  public SignInPresenter() {
    LanvoviaApp.getAppComponent().inject(this);
    authStateMutableLiveData = new MutableLiveData<>();
    emailValidationLiveData = new MutableLiveData<>();
    passwordValidationLiveData = new MutableLiveData<>();

    // Seeding NONE keeps getValue from returning null on these three, which the view's
    // checkNextEnableButton depends on. LiveData's setValue must run on the main thread, so the
    // presenter has to be constructed there, as initPresenter does.
    authStateMutableLiveData.setValue(new AuthState(AuthState.State.NONE));
    emailValidationLiveData.setValue(new StringValidationState(ValidationState.State.NONE));
    passwordValidationLiveData.setValue(new StringValidationState(ValidationState.State.NONE));

    // The manager is obtained once here, and every call below goes to this same instance.
    authenticationManager = AuthManagerFactory.createServerAuthManager();
    AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.LoginWithEmailForm));
  }

  @Override
  public LiveData<AuthState> getAuthState() {
    return authStateMutableLiveData;
  }

  @Override
  public LiveData<StringValidationState> getEmailValidationState() {
    return emailValidationLiveData;
  }

  @Override
  public LiveData<StringValidationState> getPasswordValidationState() {
    return passwordValidationLiveData;
  }

  @Override
  public LiveData<Resource<String>> getDeepLinkLiveData() {
    return authenticationManager.getDeepLinkLiveData();
  }


  @Override
  public void onPasswordChanged(String password) {

    // setValue delivers VALIDATE_ACTION immediately on the main thread. The listener uses
    // postValue instead, which can be called from any thread and hands the value to the main
    // thread later. If several values are posted before that happens, observers see only the last
    // one.
    StringValidationState stringValidationState = new StringValidationState(ValidationState.State.VALIDATE_ACTION);
    passwordValidationLiveData.setValue(stringValidationState);


    authenticationManager.validatePasswordForSignIn(password, new AuthenticationManager.StringValidationListener() {
      @Override
      public void onSuccessValidation(String value) {
        // SUCCESS carries the validated value with a null error, while FAILED carries both the
        // value and the error.
        StringValidationState stringValidationState = new StringValidationState(ValidationState.State.SUCCESS, value, null);
        passwordValidationLiveData.postValue(stringValidationState);

      }

      @Override
      public void onFailedValidation(String value, String error) {
        StringValidationState stringValidationState = new StringValidationState(ValidationState.State.FAILED, value, error);
        passwordValidationLiveData.postValue(stringValidationState);
      }
    });

  }

  @Override
  public void onEmailChanged(String email) {
    StringValidationState stringValidationState = new StringValidationState(ValidationState.State.VALIDATE_ACTION);
    emailValidationLiveData.setValue(stringValidationState);

    authenticationManager.validateEmailForSignIn(email, new AuthenticationManager.StringValidationListener() {
      @Override
      public void onSuccessValidation(String value) {
        StringValidationState stringValidationState = new StringValidationState(ValidationState.State.SUCCESS, value, null);
        emailValidationLiveData.postValue(stringValidationState);
      }

      @Override
      public void onFailedValidation(String value, String error) {
        StringValidationState stringValidationState = new StringValidationState(ValidationState.State.FAILED, value, error);
        emailValidationLiveData.postValue(stringValidationState);
      }
    });
  }

  @Override
  public void onSigninBtnClick(String email, String password) {
    // No validation happens here. The view enables Next only when both fields are SUCCESS, and the
    // result returns through authenticationListener.
    authenticationManager.signIn(email, password, authenticationListener);
  }

  @Override
  public void onForgotPassword(String email) {
    // Logs a Change action with the same Type the view uses for Cancel, so both outcomes of the
    // reset dialog share one event. Any result from resetPassword reaches the view through
    // getDeepLinkLiveData.
    AmplitudeLogger.getInstance()
        .log(new AmplitudeEvent(AmplitudeEventName.SensitiveData).addProperty(AmplitudeEventProperty.Action, "Change")
            .addProperty(AmplitudeEventProperty.Type, "EnterMailForResetPassword"));
    authenticationManager.resetPassword(email);
  }

  /**
   * One listener serves every sign-in attempt. It posts rather than sets, so the manager may call
   * it from any thread.
   */
  private AuthenticationManager.AuthenticationListener authenticationListener = new AuthenticationManager.AuthenticationListener() {
    @Override
    public void onAuthenticateSuccess() {
      AmplitudeLogger.getInstance()
          .log(new AmplitudeEvent(AmplitudeEventName.Login).addProperty(AmplitudeEventProperty.Auth, "Email"));
      AuthState authState = new AuthState(AuthState.State.AUTH_SUCCESS);
      authStateMutableLiveData.postValue(authState);
    }

    @Override
    public void onAuthenticateFailed(String error) {
      // The manager's error string is passed into AuthState unchanged, including a null.
      AuthState authState = new AuthState(AuthState.State.AUTH_FAILED, error);
      authStateMutableLiveData.postValue(authState);
    }
  };

  private void viewOpenMainScreen() {
    // The view is checked when the runnable runs, not when it is posted, so a view detached in
    // between is skipped.
    getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (getView() != null) {
          getView().openMainScreen();
        }
      }
    });
  }
}
