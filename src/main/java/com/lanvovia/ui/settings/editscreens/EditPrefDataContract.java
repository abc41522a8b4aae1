/*
 * Declares the contract between the edit-profile screens and their shared presenter. The view only
 * needs to be closable. The presenter takes edits, saves and cancels, and exposes LiveData streams
 * of validation and save results for the view to observe.
 */
package com.lanvovia.ui.settings.editscreens;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.lanvovia.data.Resource;
import com.lanvovia.data.model.LiveDataKeyValue;
import com.lanvovia.domain.User;
import com.lanvovia.ui.base.BaseContract;

public interface EditPrefDataContract extends BaseContract {
    /**
     * Names the field a screen edits. The presenter switches on this value to choose which
     * validation and save calls it makes.
     */
    enum EditableDataType {
        email,
        password,
        wallet,
        name
    }

    interface View extends BaseContract.View {
        void close();
    }

    interface Presenter extends BaseContract.Presenter<EditPrefDataContract.View> {

        void cancelChangeData(String type);

        void onSaveBtnClick(Object... args);

        void cancelSaved();

        /**
         * authByCode is read only when a password is being validated. For other types, callers can
         * use the one-argument overload.
         */
        void onChangeData(@NonNull String authByCode, @NonNull Object o);

        void onChangeData(@NonNull Object o);

        LiveData<Resource<String>> getResultChangingAccountLiveData();

        LiveData<Resource<String>> getUsernameValidationLiveData();

        LiveData<Resource<String>> getWalletValidationLiveData();

        LiveData<Resource<String>> getEmailValidationLiveData();

        LiveData<Resource<LiveDataKeyValue>> getPasswordValidationLiveData();

        void onDataChanged(String... args);

        User getUser();

        void logoutAfterChangePassword();
    }
}
