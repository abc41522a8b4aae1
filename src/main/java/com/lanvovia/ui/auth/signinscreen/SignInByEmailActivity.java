/*
 * Shows an email and password sign-in form, forwards edits and clicks to a SignInPresenter, and
 * reacts to the LiveData that presenter exposes. Each keystroke in either field is sent for
 * validation. The resulting states set or clear the field errors and decide whether Next is
 * enabled, which needs both states to be SUCCESS. Pressing Next disables it and starts sign-in.
 * Success opens the splash screen in a fresh task, while failure restores Next only if both fields
 * still validate and may show a dialog. Forgot password opens an email dialog whose result goes to
 * the presenter, and the presenter's deep-link LiveData reports the outcome.
 */
package com.lanvovia.ui.auth.signinscreen;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.data.Resource;
import com.lanvovia.data.Status;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.ui.auth.AuthState;
import com.lanvovia.ui.auth.splashcreen.SplashScreenActivity;
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.dialogs.InputEmailFragmentDialog;
import com.lanvovia.util.StringUtil;
import com.lanvovia.util.validate.StringValidationState;
import com.lanvovia.util.validate.ValidationState;

public class SignInByEmailActivity extends BaseActivity<SignInContract.View, SignInContract.Presenter>
    implements SignInContract.View {

  private static final String USER_NAME = "USER_NAME";

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.login_password_text_field)
  AppCompatEditText mEtPassword;
  @BindView(R.id.login_email_text_field)
  AppCompatEditText mEtEmail;
  @BindView(R.id.login_email_text_field_error_label)
  TextInputLayout mIlEmail;
  @BindView(R.id.login_password_text_field_error_label)
  TextInputLayout mIlPassword;
  @BindView(R.id.login_forgot_password_button)
  TextView mBtForgot;

  @BindView(R.id.login_next_button)
  Button mNextButton;

  /**
   * onTextChanged fires on every edit, including each typed character. The presenter always
   * receives the whole current text, not the change.
   */
  private TextWatcher emailTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      getPresenter().onEmailChanged(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

  private TextWatcher passwordTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      getPresenter().onPasswordChanged(charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

  private View.OnClickListener forgotPasswordListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {

      // The dialog opens prefilled with whatever is in the email field at that moment, which may
      // be empty.
      InputEmailFragmentDialog emailFragmentDialog = InputEmailFragmentDialog.newInstance(mEtEmail.getText().toString(),
          getString(R.string.ForgotPassAndDelAccountmail_confirm_desc),
          StringUtil.firstUpperCase(getString(R.string.ForgotPassAndDelAccountresetpass_title)));
      emailFragmentDialog.setEmailDialogResultListener(new InputEmailFragmentDialog.OnEmailDialogResultListener() {
        @Override
        public void onResult(String email) {
          getPresenter().onForgotPassword(email);
        }

        @Override
        public void onCancel() {
          // Cancelling only records an analytics event, and nothing reaches the presenter.
          AmplitudeLogger.getInstance()
              .log(new AmplitudeEvent(AmplitudeEventName.SensitiveData).addProperty(AmplitudeEventProperty.Action, "Cancel")
                  .addProperty(AmplitudeEventProperty.Type, "EnterMailForResetPassword"));
        }
      });
      // The dialog is shown with a null tag, so it cannot be looked up later by tag.
      emailFragmentDialog.show(getSupportFragmentManager(), null);
    }
  };

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_signin_layout);
    // bind fills the toolbar, field and button members, which are null until this call. Every line
    // below that touches them must stay after it.
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    toolbar.setNavigationOnClickListener(view -> {
      onBackPressed();
    });

    mEtPassword.addTextChangedListener(passwordTextWatcher);
    mEtEmail.addTextChangedListener(emailTextWatcher);

    // Next starts disabled and is enabled only through checkNextEnableButton once both validation
    // states are SUCCESS.
    enableNextButton(false);

    mNextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A disabled button ignores further taps, so a second sign-in cannot start while one is
        // pending. The AUTH_SUCCESS and AUTH_FAILED branches below turn it back on.
        enableNextButton(false);
        getPresenter().onSigninBtnClick(mEtEmail.getText().toString(),
            mEtPassword.getText().toString());
      }
    });

    mBtForgot.setOnClickListener(forgotPasswordListener);
  }

  @Override
  protected SignInContract.Presenter initPresenter() {
    SignInContract.Presenter presenter = new SignInPresenter();
    // Observers tied to this activity receive values only while it is at least started, and they
    // are removed when it is destroyed. The presenter's constructor seeds every state with NONE,
    // so each observer first receives NONE. That value falls to default and does nothing.
    presenter.getAuthState().observe(this, new Observer<AuthState>() {
      @Override
      public void onChanged(@Nullable AuthState authState) {
        switch (authState.getState()){
          case AUTH_SUCCESS:
            enableNextButton(true);
            openMainScreen();
            break;
          case AUTH_FAILED:
            // Next is recomputed from the current validation states rather than simply enabled.
            // Example: email SUCCESS and password FAILED leaves it disabled.
            checkNextEnableButton();
            // A failure with no error text only re-checks Next, without a dialog.
            if(authState.getError()!=null) {
              showMessageDialog(authState.getError());
            }
            break;
          default:
            break;
        }
      }
    });

    presenter.getEmailValidationState().observe(this, new Observer<StringValidationState>() {
      @Override
      public void onChanged(@Nullable StringValidationState stringValidationState) {


        // NONE and VALIDATE_ACTION, which the presenter sets before a result arrives, fall to
        // default. The previous error and button state therefore stay until SUCCESS or FAILED is
        // posted.
        switch (stringValidationState.getState()){
          case FAILED:
            showEmailError(stringValidationState.getError());
            checkNextEnableButton();
            break;
          case SUCCESS:
            // A null error clears the TextInputLayout's error text.
            showEmailError(null);
            checkNextEnableButton();
            break;
          default:
            break;
        }

      }
    });

    presenter.getPasswordValidationState().observe(this, new Observer<StringValidationState>() {
      @Override
      public void onChanged(@Nullable StringValidationState stringValidationState) {
        switch (stringValidationState.getState()){
          case FAILED:
            showPasswordError(stringValidationState.getError());
            checkNextEnableButton();
            break;
          case SUCCESS:
            showPasswordError(null);
            checkNextEnableButton();
            break;
          default:
            break;
        }
      }
    });

    presenter.getDeepLinkLiveData().observe(this, new Observer<Resource<String>>() {
      @Override
      public void onChanged(@Nullable Resource<String> deepLinkResource) {
        handleResetPassword(deepLinkResource);
      }
    });

    return presenter;
  }

  private void handleResetPassword(Resource<String> deepLinkResource) {
    // A null resource is ignored. Statuses other than ERROR and SUCCESS also show nothing.
    if(deepLinkResource==null){
      return;
    }
    if(deepLinkResource.status == Status.ERROR){
      // ERROR shows a general error title with the resource's message. SUCCESS shows the
      // resource's data string in a message dialog.
      showMessage(getString(R.string.Generalerror), deepLinkResource.message);
    }else if(deepLinkResource.status==Status.SUCCESS){
      showMessageDialog(deepLinkResource.data);
    }
  }

  @Override
  public void openMainScreen() {
    Intent intent = new Intent(this, SplashScreenActivity.class);
    intent.putExtra("FROM_LOGIN_SCREEN", true);
    // NEW_TASK combined with CLEAR_TASK removes this activity and everything else in its task.
    // Back from the splash screen therefore cannot return to this form.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  private void handleEmailValidation(Resource<String> validationResource) {
    if(validationResource!=null && validationResource.status == Status.ERROR){
      showEmailError(validationResource.message);
    }else if(validationResource.status==Status.SUCCESS){
      showEmailError(null);
    }

    checkNextEnableButton();
  }

  private void handlePasswordValidation(Resource<String> passwordResource) {
    if(passwordResource!=null && passwordResource.status == Status.ERROR){
      showPasswordError(passwordResource.message);
    }else {
      showPasswordError(null);
    }
    checkNextEnableButton();
  }

  private void checkNextEnableButton() {
    StringValidationState emailValidationState = getPresenter().getEmailValidationState().getValue();
    StringValidationState passwordValidationState = getPresenter().getPasswordValidationState().getValue();

    // Both values are non-null here because the presenter seeds them with NONE. Example: email
    // SUCCESS and password VALIDATE_ACTION gives false, so Next stays off until the password
    // result is posted.
    enableNextButton(emailValidationState.getState() == ValidationState.State.SUCCESS
            && passwordValidationState.getState()== ValidationState.State.SUCCESS);
  }

  public void showEmailError(String error) {
    mIlEmail.setError(error);
  }

  public void showPasswordError(String error) {
    mIlPassword.setError(error);
  }

  public void enableNextButton(boolean enable) {
    mNextButton.setEnabled(enable);
  }
}
