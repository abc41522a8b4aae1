/*
 * Defines how the deep-link screen and its presenter talk. The view offers navigation and close.
 * The presenter takes the Branch link result and exposes the result streams of the account
 * operations.
 */
package com.lanvovia.ui.deeplinkscreen;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.Resource;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.base.BaseContract;

import io.branch.referral.BranchError;

import org.json.JSONObject;

public interface DlContract extends BaseContract {
    interface View extends BaseContract.View {
        void openChangePasswordScreen(String token);

        void openChangeEmailScreen(String token);

        void openChangeWalletScreen(String token);

        void openLoginScreen();

        void openUserStatisticScreen(String userId);

        void openSettingsScreen();

        void openQuestionCardScreen(Question question);

        void close();

    }

    interface Presenter extends BaseContract.Presenter<View> {

        LiveData<Resource<String>> getResultChangingAccountLiveData();

        LiveData<Resource<String>> getResultDeletingAccountLiveData();

        LiveData<Resource<String>> getDeeplinkLiveData();

        /**
         * Takes the raw Branch callback values. The implementation ignores the call when error is
         * non-null or the parameters are null.
         */
        void setDeeplinkParams(JSONObject referringParams, BranchError error);
    }
}
