/*
 * Defines the contract between the settings preferences screen and its presenter. The view
 * forwards user actions to the presenter's on* methods. The presenter answers through View
 * callbacks, such as dialogs, messages and navigation to login, and through LiveData streams that
 * the view observes.
 */
package com.lanvovia.ui.settings.fragments.pref;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.lanvovia.data.LoadingData;
import com.lanvovia.data.Resource;
import com.lanvovia.domain.Country;
import com.lanvovia.domain.User;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.ui.base.BaseContract;

import java.util.Date;
import java.util.List;

public interface PreferencesContract {

    interface View extends BaseContract.View {

        /**
         * The flag tells the dialog whether it is opened to resend a verification email or to
         * enter an address.
         */
        void showEmailInputDialog(boolean forResendVerification);

        void showMessage(String title, String message);

        void showError(String message);

        void showCitizenshipDialog();

        void openLoginScreen();

        void showCompleteSignUpDialog();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void onEmailNotification(boolean enabled);

        void onResultNotificationChanged(boolean enabled);

        void onBreakDownTokenClick();

        void onChinaUsaCitizenshipClick();

        void onNotChinaUsaCitizenshipClick();

        void onCurrencyChanged();

        void onChangePasswordClick();

        void onChangeEmailClick();

        void onWalletClick();

        void onGenderChanged(Integer gender);

        void onBirthdayChanged(Date date);

        void onCountryChanged(Country country);

        void clearCache();

        void onLogoutClick();

        void onDeleteAccountClick();

        /**
         * Exposed for observation, so the view receives results as Resource values that carry a
         * status and a message.
         */
        LiveData<Resource<String>> getExportDataLiveData();

        void onExportDataClick();

        @Deprecated
        LiveData<Resource<String>> getRequestDeepLinkLiveData();

        void onCancelSendVerificationEmail();

        void onAddOrChangeEmail(String email);

        void onSendVerificationEmail();

        void onAvatarChanged(@NonNull String s);

        /**
         * Observable form of the user; getUserNew returns a user directly, without observation.
         */
        LiveData<LoadingData<User>> getUserLiveData();

        User getUserNew();

        /**
         * Observable list of challenges; getChallenges returns a list directly.
         */
        LiveData<List<Challenge>> getChallengeLiveData();

        List<Challenge> getChallenges();

        /**
         * Receives the notification type and whether it is checked, as a string.
         */
        void onSubscriptionNotificationChanged(String typeOfNotification, String isChecked);
    }

}
