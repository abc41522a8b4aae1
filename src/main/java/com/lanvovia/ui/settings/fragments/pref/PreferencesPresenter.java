/*
 * Backs the settings screen: each view callback becomes an AccountManager call, most often a
 * request for an account-change link via sendRequestToGetLinkForChangingAccountData, and many also
 * log an AmplitudeEvent. Each user-facing check (loaded user, verified email, stored email,
 * currency) runs before any request, so the first failing check decides which dialog the view
 * shows. As an Observer of Resource<User>, onChanged turns an update result into a follow-up link
 * request or an error shown on the view. The LiveData getters only pass through streams owned by
 * AccountManager or ChallengeStorage.
 */
package com.lanvovia.ui.settings.fragments.pref;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.R;
import com.lanvovia.data.LoadingData;
import com.lanvovia.data.Resource;
import com.lanvovia.data.account.AccountService;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.data.auth.AuthManagerFactory;
import com.lanvovia.domain.Country;
import com.lanvovia.domain.User;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.rating.RatingManager;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.repository.questions.QuestionsRepository;
import com.lanvovia.repository.statistic.StatisticRepository;
import com.lanvovia.ui.base.BasePresenter;
import com.lanvovia.ui.settings.editscreens.changeemailscreen.ChangeEmailActivity;
import com.lanvovia.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

/**
 * Implementing Observer<Resource<User>> lets this presenter be registered on a user-result stream;
 * onChanged then reacts to each result.
 */
public class PreferencesPresenter extends BasePresenter<PreferencesContract.View> implements PreferencesContract.Presenter, Observer<Resource<User>> {
    @Inject
    AccountManager accountManager;
    @Inject
    ChallengeStorage challengeStorage;
    @Inject
    SharedPreferences shared;
    @Inject
    RatingManager ratingManager;
    @Inject
    Context context;
    @Inject
    ExecutorService executor;
    @Inject
    StatisticRepository statisticRepository;
    /**
     * Exposed read-only through getUserLiveData; the MutableLiveData type stays inside the
     * presenter.
     */
    private final MutableLiveData<LoadingData<User>> userLiveData;
    private final MutableLiveData<LoadingData<List<Challenge>>> challengesLiveData;
    AmplitudeLogger logger;

    public PreferencesPresenter() {
        // Injection must run before anything else so the injected fields are non-null when any
        // handler runs.
        LanvoviaApp.getAppComponent().inject(this);
        userLiveData = new MutableLiveData<>();
        challengesLiveData = new MutableLiveData<>();
        logger = AmplitudeLogger.getInstance();
    }

    @Override
    public void onPresenterDestroy() {
        super.onPresenterDestroy();
    }

    @Override
    public void onChanged(@Nullable Resource<User> userResource) {
        // Only SUCCESS and ERROR are handled; any other status does nothing.
        switch (userResource.status) {
            // On SUCCESS the message acts as a key: "property_user_currency" leads to a
            // changeWallet link request, "change_email" to a verifyEmail request, and any other
            // message is ignored.
            case SUCCESS:
                //Send request which leads to open web page
                if ("property_user_currency".equals(userResource.message)) {
                    accountManager.sendRequestToGetLinkForChangingAccountData(AccountService.DeeplinkAction.changeWallet);
                } else if( "change_email".equals(userResource.message)){
                    //---------------->Get the link to verify email<----------------

                    accountManager.sendRequestToGetLinkForChangingAccountData(AccountService.DeeplinkAction.verifyEmail);
                }
                break;
            case ERROR:
                viewShowError(userResource.message);
                break;
        }
    }

    @Override
    public LiveData<LoadingData<User>> getUserLiveData() {
        return userLiveData;
    }

    /**
     * The view can be detached, so the error is dropped when getView() is null.
     */
    private void viewShowError(String message) {
        if (getView() != null) {
            getView().showError(message);
        }
    }

    /**
     * Comes straight from ChallengeStorage, not from the challengesLiveData field.
     */
    @Override
    public LiveData<List<Challenge>> getChallengeLiveData() {
        return challengeStorage.getChallengeLiveData();
    }

    @Override
    public List<Challenge> getChallenges() {
        return challengeStorage.getChallenges();
    }

    @Override
    public LiveData<Resource<String>> getExportDataLiveData() {
        return accountManager.getResultExportDataLiveData();
    }


    @Override
    public LiveData<Resource<String>> getRequestDeepLinkLiveData() {
        return accountManager.getRequestDeepLinkLiveData();
    }

    /**
     * Returns the same user as the private getUser, for callers outside the presenter.
     */
    @Override
    public User getUserNew() {
        return accountManager.getUser();
    }
    private User getUser() {
        return accountManager.getUser();
    }

    private boolean isUserHasEmail(String email) {
        return !"None".equals(email) && email != null && !"".equals(email);
    }

    //OPERATIONS

    @Override
    public void onWalletClick() {
        // Values logged as the Type property of the ChangeWalletClicked event.
        final String baseWallet = "Add";
        final String editWallet = "Edit";
        User user = getUser();
        if (user == null) {
            return;
        }

        //if user didn't verify his email, show special dialog to inform him about it
        if (!user.isEmailVerified()) {
            getView().showCompleteSignUpDialog();
            return;
        }

        // Verification is checked first, so a user with an unverified account sees the sign-up
        // dialog even if no email is stored.
        if (!isUserHasEmail(user.getEmail()) ) {
            getView().showEmailInputDialog(false);
            return;
        }
        String currency = user.getCurrency();
        // With a currency set, the event gets Type "Edit" only when walletId is non-empty and the
        // changeWallet link is requested; without one, it logs "Add" and asks for citizenship,
        // whose answer picks the currency.
        if (currency != null && !currency.isEmpty()) {
            logger.log(new AmplitudeEvent(AmplitudeEventName.ChangeWalletClicked).
                    addProperty(AmplitudeEventProperty.Type,
                            user.getWalletId() == null || user.getWalletId().isEmpty() ? baseWallet : editWallet));
            accountManager.sendRequestToGetLinkForChangingAccountData(AccountService.DeeplinkAction.changeWallet);
        } else {
            logger.log(new AmplitudeEvent(AmplitudeEventName.ChangeWalletClicked).
                    addProperty(AmplitudeEventProperty.Type, baseWallet));
            if (getView() != null)
                getView().showCitizenshipDialog();
        }

    }

    @Override
    public void onChinaUsaCitizenshipClick() {
        // Called from the citizenship dialog; the fixed code becomes the user's currency through
        // changeBaseCurrency.
        changeBaseCurrency("ETH");
    }

    @Override
    public void onNotChinaUsaCitizenshipClick() {
        changeBaseCurrency("CND");
    }


    @Override
    public void onCurrencyChanged() {
        // Once a currency exists, the wallet-change link can be requested.
        accountManager.sendRequestToGetLinkForChangingAccountData(AccountService.DeeplinkAction.changeWallet);
    }

    @Override
    public void onBreakDownTokenClick() {
        accountManager.breakDownTokenSession();
    }

    @Override
    public void onSendVerificationEmail() {
        // Requests the verification link, then logs the dialog choice and a separate send-again
        // event.
        accountManager.sendRequestToGetLinkForChangingAccountData(AccountService.DeeplinkAction.verifyEmail);
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.VerifyEmail)
                .addProperty(AmplitudeEventProperty.DialogSeen, "SendAgain"));
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SendAgainEmailVerifyAccout));
    }

    @Override
    public void onCancelSendVerificationEmail() {
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.VerifyEmail)
                .addProperty(AmplitudeEventProperty.DialogSeen, "Close"));
    }

    /**
     * Logs the chosen code as SelectedResidence before asking AccountManager to store it.
     */
    private void changeBaseCurrency(String currency) {
        logger.log(new AmplitudeEvent(AmplitudeEventName.SelectedResidence)
                .addProperty(AmplitudeEventProperty.Value, currency));
        accountManager.updateCurrency(currency);


    }

    @Override
    public void onChangePasswordClick() {
        User user = getUser();
        if (user == null) {
            return;
        }

        // Unlike onWalletClick, there is no verified-email check here; only a stored email is
        // required.
        if (!isUserHasEmail(user.getEmail())) {
            getView().showEmailInputDialog(false);
            return;
        }
        accountManager.sendRequestToGetLinkForChangingAccountData(AccountService.DeeplinkAction.changePassword);
    }

    @Override
    public void onAddOrChangeEmail(String email) {
        accountManager.changeEmail(email,null);
    }

    @Override
    public void onChangeEmailClick() {
        User user = getUser();
        // Like the other handlers, this method returns early when no user is loaded.
        if (user == null) {
            return;
        }
        // Without an email the user is asked to enter one; a verified email gets the changeEmail
        // link; an unverified one opens ChangeEmailActivity with the current address.
        if (!isUserHasEmail(user.getEmail())) {
            getView().showEmailInputDialog(false);
        } else {
            if (user.isEmailVerified()) {
                accountManager.sendRequestToGetLinkForChangingAccountData(AccountService.DeeplinkAction.changeEmail);
            } else {
                Intent intent = new Intent(context, ChangeEmailActivity.class);
                // Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK;
                // CLEAR_TOP brings back an existing ChangeEmailActivity and closes the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("email", user.getEmail());
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void onExportDataClick() {
        accountManager.exportData();
    }

    @Override
    public void onDeleteAccountClick() {
        // The event is logged before the deleteAccount link request is sent.
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SensitiveData)
                .addProperty(AmplitudeEventProperty.Action, "Change")
                .addProperty(AmplitudeEventProperty.Type, "DeleteAccount"));
        accountManager.sendRequestToGetLinkForChangingAccountData(AccountService.DeeplinkAction.deleteAccount);
    }

    @Override
    public void onResultNotificationChanged(boolean isChecked) {
        accountManager.setResultNotification(isChecked);
    }

    @Override
    public void onGenderChanged(Integer gender) {
        accountManager.updateGender(gender);
    }

    @Override
    public void onCountryChanged(Country country) {
        accountManager.updateCountry(country);
    }

    @Override
    public void onBirthdayChanged(Date date) {
        // The update is sent first; the analytics event follows whatever its outcome.
        accountManager.updateBirthday(date);
        AmplitudeEvent event = new AmplitudeEvent(AmplitudeEventName.UpdateProfile);
        // A cleared birthday is logged as an empty Birthday value.
        if (date == null) {
            event.addProperty(AmplitudeEventProperty.Birthday, "");
        } else {
            try {
                // Uses the default locale; for example 5 March 1990 becomes "1990-03-05". If
                // formatting throws, the event is still logged but without a Birthday property.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String saveBirth = format.format(date);
                event.addProperty(AmplitudeEventProperty.Birthday, saveBirth);
            } catch (Exception e) {
            }
        }
        AmplitudeLogger.getInstance().log(event);
    }

    @Override
    public void onEmailNotification(boolean isChecked) {
        accountManager.setEmailSubscribtion(isChecked);
    }

    @Override
    public void onSubscriptionNotificationChanged(String typeOfNotification, String isChecked) {
        try {
            // parseBoolean gives true only for "true" in any case; "TRUE" gives true, while "yes"
            // or null give false.
            boolean isCheckedValue = Boolean.parseBoolean(isChecked);
            accountManager.updateChallengeNotification(typeOfNotification, isCheckedValue);
            AmplitudeEvent event = new AmplitudeEvent(AmplitudeEventName.UpdateProfile);
            // The event key is the notification type, and the value is the original string with
            // its first letter upper-cased.
            event.addProperty(typeOfNotification, StringUtil.firstUpperCase(isChecked));
            AmplitudeLogger.getInstance().log(event);
        } catch (Exception e) {
            // Any exception skips the update and the event and only prints the trace.
            e.printStackTrace();
        }
    }

    @Override
    public void onLogoutClick() {
        logger.log(new AmplitudeEvent(AmplitudeEventName.Logout_manual_logout));
        // Logs out before opening the login screen, and the event is logged before either step.
        AuthManagerFactory.createServerAuthManager().logout();
        viewOpenLoginScreen();
    }

    @Override
    public void onAvatarChanged(@NonNull String avatarLink) {
        // Avatar changes are not handled here
    }

    private void viewOpenLoginScreen() {
        // The view call is posted through the base presenter's handler, and the view is checked
        // again when it runs because it may have detached by then.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().openLoginScreen();
                }
            }
        });
    }

    @Override
    public void clearCache() {
        // Clearing runs on the executor, so the view's success message is shown right away, before
        // the clearing has finished.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                ratingManager.clear();
                statisticRepository.clear();
                new QuestionsRepository(null).deleteAll();
            }

        });
        getView().showMessage(context.getString(R.string.Generalhello), context.getString(R.string.Settingscacheddrop_success));
    }

}
