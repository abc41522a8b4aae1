/*
 * Backs the screens that edit email, password, wallet and name. Each instance is bound to one
 * EditableDataType and one token at construction, and every input, save or cancel call branches on
 * that type. Field edits reach onChangeData, which starts validation in AuthenticationManager or
 * AccountManager. Saves reach onSaveBtnClick, which calls the matching AccountManager update.
 * Results are not returned from these calls; the view observes the LiveData that the getters hand
 * out from the two managers. Analytics events are logged through AmplitudeLogger on save, on
 * cancel and after a completed change.
 */
package com.lanvovia.ui.settings.editscreens;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.Resource;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.data.auth.AuthManagerFactory;
import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.data.model.LiveDataKeyValue;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.User;
import com.lanvovia.domain.coins.Coin;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.ui.auth.loginscreen.LoginActivity;
import com.lanvovia.ui.base.BasePresenter;

import javax.inject.Inject;

public class EditPrefDataPresenter extends BasePresenter<EditPrefDataContract.View> implements EditPrefDataContract.Presenter {

    /**
     * The three injected fields stay null until inject(this) runs at the top of the constructor,
     * so nothing may read them before that call.
     */
    @Inject
    AccountManager accountManager;
    @Inject
    SharedPreferences prefs;
    @Inject
    Context context;
    /**
     * The token comes from the launching screen and is forwarded to the email, password and wallet
     * saves. ChangeEmailActivity passes null when its intent has no "token" extra.
     */
    private String token;
    /**
     * This value is fixed for the instance's lifetime and selects the branch in every switch
     * below.
     */
    private EditPrefDataContract.EditableDataType sensitiveDataType;
    private SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData;
    /**
     * One manager is created and reused, so onChangeData and the validation getters work on the
     * same instance.
     */
    private AuthenticationManager authenticationManager;

    public EditPrefDataPresenter(String token, @NonNull EditPrefDataContract.EditableDataType sensitiveDataType) {
        // Injection must come first, because the next line reads prefs.
        LanvoviaApp.getAppComponent().inject(this);

        sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(prefs);
        // The stored session may be null; user then stays null and the email check below is
        // skipped.
        Session session = sharedPreferenceSessionLiveData.getValueFromPreferences();
        User user = null;
        if (session != null) {
            user = session.getUser();
        }
        authenticationManager = AuthManagerFactory.createServerAuthManager();


        // Both fields must be assigned before the call below, because onChangeData switches on
        // sensitiveDataType.
        this.sensitiveDataType = sensitiveDataType;
        this.token = token;
        // For an email screen whose stored address is unverified, validation of that address
        // starts at once. The screen then gets a validation result, and so a save-button state,
        // before the user types anything. Example: stored address "a@b", unverified, leads to
        // onChangeData(null, "a@b") and then validateEmailForSignIn.
        if (sensitiveDataType == EditPrefDataContract.EditableDataType.email && user != null && !user.isEmailVerified() && user.getEmail() != null)
            onChangeData(user.getEmail());
    }

    @Override
    public void attachView(EditPrefDataContract.View view) {
        super.attachView(view);
    }

    @Override
    public void cancelSaved() {
        // Only email, password and wallet log a cancel event; a name screen logs nothing here.
        switch (sensitiveDataType) {
            case email:
                AmplitudeLogger.getInstance().log(
                        new AmplitudeEvent(AmplitudeEventName.SensitiveData)
                                .addProperty(AmplitudeEventProperty.Action, "Cancel")
                                .addProperty(AmplitudeEventProperty.Type, "Email"));
                break;
            case password:
                AmplitudeLogger.getInstance().log(
                        new AmplitudeEvent(AmplitudeEventName.SensitiveData)
                                .addProperty(AmplitudeEventProperty.Action, "Cancel")
                                .addProperty(AmplitudeEventProperty.Type, "Password"));
                break;
            case wallet:
                AmplitudeLogger.getInstance().log(
                        new AmplitudeEvent(AmplitudeEventName.SensitiveData)
                                .addProperty(AmplitudeEventProperty.Action, "Cancel")
                                .addProperty(AmplitudeEventProperty.Type, "Wallet"));
                break;
        }
    }

    @Override
    public void onSaveBtnClick(Object... args) {
        // args[0] holds the new value for every type. Name also reads args[1] as the surname, so a
        // single argument makes that branch throw ArrayIndexOutOfBoundsException.
        switch (sensitiveDataType) {
            case email:
                AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SensitiveData)
                        .addProperty(AmplitudeEventProperty.Action, "Change")
                        .addProperty(AmplitudeEventProperty.Type, "Email"));
                // An unverified email is changed without a token, passing null. A verified one is
                // saved with the token given at construction.
                if (!accountManager.getUser().isEmailVerified())
                    accountManager.changeEmail(args[0].toString(), null);
                else
                    saveEmail(args[0].toString(), token);
                break;
            case password:
                AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SensitiveData)
                        .addProperty(AmplitudeEventProperty.Action, "Change")
                        .addProperty(AmplitudeEventProperty.Type, "Password"));
                savePassword(args[0].toString(), token);
                break;
            // Name saves log no analytics event, unlike the other types.
            case name:
                saveName(args[0].toString(), args[1].toString());
                break;
            case wallet:
                AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SensitiveData)
                        .addProperty(AmplitudeEventProperty.Action, "Change")
                        .addProperty(AmplitudeEventProperty.Type, "Wallet"));
                saveWallet(args[0].toString(), token);
                break;
        }
    }

    private void saveEmail(@NonNull String email, @NonNull String emailToken) {
        accountManager.changeEmail(email, emailToken);
    }

    private void savePassword(String password, String passwordToken) {
        accountManager.updatePassword(password, passwordToken);
    }

    /**
     * Logs the event and logs out through a new server auth manager. It then starts LoginActivity
     * with NEW_TASK and CLEAR_TASK, so the existing back stack is dropped and Back cannot return
     * to the signed-in screens. NEW_TASK also lets the start succeed when the injected context is
     * not an Activity.
     */
    public void logoutAfterChangePassword() {
        AmplitudeEvent logoutAmplitudeEvent = new AmplitudeEvent(AmplitudeEventName.Logout_reset_password);
        AmplitudeLogger.getInstance().log(logoutAmplitudeEvent);
        AuthenticationManager loginSignUpManager = AuthManagerFactory.createServerAuthManager();
        loginSignUpManager.logout();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private void saveName(String name, String surname) {
        accountManager.updateName(name, surname);
    }

    private void saveWallet(String wallet, String emailToken) {
        accountManager.updateWallet(wallet, emailToken);

    }

    @Override
    public void onChangeData(String authByCode, Object credential) {
        switch (sensitiveDataType) {
            case email:
                // This reads the AccountManager user, not the session user checked in the
                // constructor.
                if (getUser().isEmailVerified())
                    authenticationManager.validateEmailForSignUp(credential.toString());
                else
                    authenticationManager.validateEmailForSignIn(credential.toString(), new AuthenticationManager.StringValidationListener() {
                        @Override
                        public void onSuccessValidation(String email) {

                        }

                        @Override
                        public void onFailedValidation(String email, String message) {

                        }
                    });
                break;
            case password:
                // credential must be a String[] with at least two elements; elements 0 and 1 are
                // passed in that order. Any other object throws ClassCastException.
                authenticationManager.validatePasswords(authByCode, ((String[]) credential)[0], ((String[]) credential)[1]);
                break;
            case name:
                authenticationManager.validateName(credential.toString());
                break;
            case wallet:
                // Wallet input is always validated as Coin.eth.
                accountManager.validateWallet(credential.toString(), Coin.eth);
        }
    }

    @Override
    public void onChangeData(@NonNull Object credential) {
        // Delegates with a null authByCode.
        onChangeData(null, credential);
    }

    @Override
    public LiveData<Resource<String>> getResultChangingAccountLiveData() {
        return accountManager.getResultChangingAccountLiveData();
    }

    @Override
    public LiveData<Resource<String>> getUsernameValidationLiveData() {
        return authenticationManager.getNameValidationLiveData();
    }

    @Override
    public LiveData<Resource<String>> getWalletValidationLiveData() {
        return accountManager.getWalletValidationLiveData();
    }

    @Override
    public LiveData<Resource<String>> getEmailValidationLiveData() {
        return authenticationManager.getEmailValidationLiveData();
    }

    @Override
    public LiveData<Resource<LiveDataKeyValue>> getPasswordValidationLiveData() {
        // Password validation uses the manager's second stream, which carries a LiveDataKeyValue
        // instead of a String.
        return authenticationManager.getPasswordValidationLiveData2();
    }

    @Override
    public void onDataChanged(String... args) {

        if ("email".equals(args[0]))
            AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.UpdateProfile).addProperty(AmplitudeEventProperty.Email, String.valueOf(args[1])));
        else if ("name".equals(args[0])) {
            User user = accountManager.getUser();
            AmplitudeEvent amplitudeEvent = new AmplitudeEvent(AmplitudeEventName.UpdateProfile);
            amplitudeEvent.addProperty(AmplitudeEventProperty.FirstName, user.getFirstName() == null ? "" : user.getFirstName());
            amplitudeEvent.addProperty(AmplitudeEventProperty.LastName, user.getLastName() == null ? "" : user.getLastName());
            AmplitudeLogger.getInstance().log(amplitudeEvent);
        } else if ("wallet".equals(args[0]))
            AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.UpdateProfile).addProperty(AmplitudeEventProperty.Eth, String.valueOf(args[1])));
    }

    @Override
    public void cancelChangeData(String type) {
        AmplitudeLogger.getInstance()
                .log(new AmplitudeEvent(AmplitudeEventName.SensitiveData)
                        .addProperty(AmplitudeEventProperty.Action, "Cancel")
                        .addProperty(AmplitudeEventProperty.Type, type));
    }

    @Override
    public User getUser() {
        return accountManager.getUser();
    }
}
