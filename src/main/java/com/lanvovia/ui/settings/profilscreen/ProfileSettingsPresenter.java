/*
 * Presenter for the profile settings screen. It receives an AccountManager by field injection
 * during construction and passes on that manager's deep-link request LiveData as is.
 */
package com.lanvovia.ui.settings.profilscreen;

import android.arch.lifecycle.LiveData;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.Resource;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.ui.base.BasePresenter;

import javax.inject.Inject;

public class ProfileSettingsPresenter extends BasePresenter<ProfileSettingsContract.View> implements ProfileSettingsContract.Presenter {
    public ProfileSettingsPresenter() {
        // Injection runs inside the constructor, so accountManager is set before any caller can
        // reach getSensitiveLiveData.
        LanvoviaApp.getAppComponent().inject(this);
    }

    @Inject
    AccountManager accountManager;

    @Override
    public LiveData<Resource<String>> getSensitiveLiveData() {
        // Nothing is mapped or cached here: both the result and its updates come from
        // AccountManager.
        return accountManager.getRequestDeepLinkLiveData();
    }
}
