/*
 * Runs the sign-up form screen: it binds the name, email and password inputs, passes every edit
 * and focus change to the presenter, and turns the next button on only when the presenter reports
 * the form as valid. Validation results come back through LiveData observed in initPresenter,
 * which shows or clears the field errors and asks the presenter to check the whole form again.
 * Pressing next disables the button and hands the field values to the presenter. A successful
 * authentication event lets the presenter open the splash screen in a cleared task. The social
 * sign-up extra hides the email and password inputs.
 */
package com.lanvovia.ui.auth.signupscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.data.Resource;
import com.lanvovia.data.Status;
import com.lanvovia.domain.Country;
import com.lanvovia.ui.auth.splashcreen.SplashScreenActivity;
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.dialogs.CountryPickerFragmentDialog;

public class SignUpActivity extends BaseActivity<SignUpContract.View, SignUpContract.Presenter>
        implements SignUpContract.View {

    /**
     * ButterKnife.bind in onCreate fills these views, so they are null before setContentView and
     * bind have run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.reg_password_text_field)
    AppCompatEditText mEtPassword;
    @BindView(R.id.reg_name_text_field)
    AppCompatEditText mEtName;
    @BindView(R.id.reg_email_text_field)
    AppCompatEditText mEtEmail;
    @BindView(R.id.reg_password_text_field_error_label)
    TextInputLayout mIlPassword;
    @BindView(R.id.reg_email_checkbox_button)
    TextInputLayout mIlName;
    @BindView(R.id.reg_email_text_field_error_label)
    TextInputLayout mIlEmail;
    @BindView(R.id.reg_next_button)
    Button mNextButton;
    @BindView(R.id.subscribe_switcher)
    SwitchCompat mEmailSubscribeChk;

    /**
     * Intent extra keys read in onCreate; a caller starting this screen must put its extras under
     * these same strings.
     */
    private static final String USER_NAME = "user_name";
    private static final String USER_EMAIL = "user_email";
    private static final String IS_SOCIAL_SIGNUP = "is_social_signup";
    private String TAG = "SignInByEmailActivity";
    /**
     * Set once from the intent in onCreate; true hides the email and password layouts.
     */
    private boolean isSocialSignUp = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_signup_layout);
        // Must follow setContentView, because binding looks the annotated ids up in the inflated
        // layout, and every listener below uses the bound views.
        ButterKnife.bind(this);

        // Each edit makes the presenter validate the email again; the result returns through the
        // email validation LiveData to handleEmailValidation.
        mEtEmail.addTextChangedListener(emailTextWatcher);
        mEtEmail.setOnFocusChangeListener((v, hasFocus) -> {

            // Gaining focus only reports the field as active for event logging.
            if (hasFocus) {
                getPresenter().onEmailTextInputFieldFocus();
            }
            if (!hasFocus) {
                // Leaving the email field hides the soft keyboard unless focus has moved to the
                // view bound as mIlName.
                if (!mIlName.hasFocus()) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        // Unlike the email field, the name field hides the keyboard whenever it loses focus,
        // wherever focus goes.
        mEtName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                getPresenter().onNameTextInputFieldFocus();
            }
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        mEtPassword.addTextChangedListener(passwordTextWatcher);
        mEtPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                getPresenter().onPasswordTextInputFieldFocus();
            }
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // Name edits are stored in the presenter and trigger the form check directly, because the
        // name has no validation LiveData of its own.
        mEtName.addTextChangedListener(userNameTextWatcher);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow acts the same as the back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Starts disabled; only enableSignupButton turns it on, when onSignUpFormChanged finds
        // email, password and name valid, or only the name in the link sign-up case.
        mNextButton.setEnabled(false);
        mNextButton.setOnClickListener(v -> {
            // Disabled before submitting so another tap cannot send a second request; the
            // authentication observer decides whether the button comes back.
            enableSignupButton(false);
            getPresenter().onSignUpClick(mEtEmail.getText().toString(),
                    mEtPassword.getText().toString(),
                    mEtName.getText().toString(),
                    mEmailSubscribeChk.isChecked());
        });

        // userNameTextWatcher is already attached, so this prefill reaches the presenter and runs
        // the form check just as typed input would.
        if (getIntent().getStringExtra(USER_NAME) != null) {
            mEtName.setText(getIntent().getStringExtra(USER_NAME));
        }

        // Defaults to false when the extra is absent.
        isSocialSignUp = getIntent().getBooleanExtra(IS_SOCIAL_SIGNUP, false);

        getIntent().getStringExtra(USER_EMAIL);

        // With both layouts gone, the name is the only visible input.
        if (isSocialSignUp) {
            mIlEmail.setVisibility(View.GONE);
            mIlPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the presenter and observes its three LiveData streams with this activity as
     * lifecycle owner, so the callbacks stop once the activity is destroyed.
     */
    @Override
    protected SignUpContract.Presenter initPresenter() {
        SignUpContract.Presenter presenter = new SignUpPresenter();
        presenter.getEmailValidationLiveData().observe(this, this::handleEmailValidation);
        presenter.getPasswordValidationLiveData().observe(this, this::handlePasswordValidation);
        presenter.getAuthenticationLiveData().observe(this, authenticationEvent -> {
            // An error event keeps the button disabled. A success event enables it and lets the
            // presenter log the sign-up, save the newsletter choice and open the main screen.
            if (authenticationEvent.status == Status.ERROR) {
                enableSignupButton(false);
            } else if (authenticationEvent.status == Status.SUCCESS) {
                enableSignupButton(true);
                getPresenter().changeAuthenticationState();
            }
        });
        return presenter;
    }


    /**
     * On ERROR, shows the validation message under the email input; on SUCCESS, clears it. Either
     * way the whole form is checked again so the button follows the latest field states. A null
     * resource or any other status changes nothing.
     */
    private void handleEmailValidation(Resource<String> resource) {
        if (resource != null && resource.status == Status.ERROR) {
            showEmailError(resource.message);
            getPresenter().onSignUpFormChanged();
        } else if (resource != null && resource.status == Status.SUCCESS) {
            showEmailError(null);
            getPresenter().onSignUpFormChanged();
        }
    }

    /**
     * Does the same for the password input as handleEmailValidation does for the email.
     */
    private void handlePasswordValidation(Resource<String> resource) {
        if (resource != null && resource.status == Status.ERROR) {
            showPasswordError(resource.message);
            getPresenter().onSignUpFormChanged();
        } else if (resource != null && resource.status == Status.SUCCESS) {
            showPasswordError(null);
            getPresenter().onSignUpFormChanged();
        }
    }

    /**
     * Passing null removes the error text from the layout.
     */
    public void showEmailError(String errorMessage) {
        mIlEmail.setError(errorMessage);
    }

    public void showPasswordError(String errorMessage) {
        mIlPassword.setError(errorMessage);
    }

    /**
     * Sends the whole current text, not only the changed span, on every edit. The before and after
     * callbacks are left empty.
     */
    private TextWatcher emailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            getPresenter().onEmailChanged(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            getPresenter().onPasswordChanged(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private TextWatcher userNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onNameChanged must run first so that the form check reads the new name and not the
            // previous one.
            getPresenter().onNameChanged(s.toString().toString());
            getPresenter().onSignUpFormChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Receives the country picked in the dialog and stores it in the presenter, which then calls
     * setCountry through its handler.
     */
    private CountryPickerFragmentDialog.OnCountryClickListener onCountryClickListener =
            new CountryPickerFragmentDialog.OnCountryClickListener() {
                @Override
                public void onCountryClick(Country country) {
                    getPresenter().onCountryChanged(country);
                }
            };

    /**
     * Passes the presenter's current country id to the picker; that id is null until a country has
     * been chosen.
     */
    private View.OnClickListener chooseCountryOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CountryPickerFragmentDialog dialog =
                    CountryPickerFragmentDialog.newInstance(getPresenter().getCountryId());
            dialog.setOnCountryClickListener(onCountryClickListener);
            dialog.show(getSupportFragmentManager(), null);
        }
    };

    /**
     * Runs after a country change; it only checks the form again.
     */
    @Override
    public void setCountry(String edtCountryName) {
        getPresenter().onSignUpFormChanged();
    }

    @Override
    public void enableSignupButton(boolean isEnable) {
        mNextButton.setEnabled(isEnable);
    }


    /**
     * Starts the splash screen as a new task, clearing this screen and everything below it from
     * the back stack, and marks the launch as coming from the login flow.
     */
    @Override
    public void openMainScreen() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        intent.putExtra("FROM_LOGIN_SCREEN", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(String message) {
        // Hands the message to BaseActivity.showMessage, with the general error string as the
        // first argument.
        super.showMessage(getString(R.string.Generalerror), message);
    }
}
