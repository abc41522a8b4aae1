/*
 * Defines the settings screen's view and presenter roles: the view adds nothing to the base view,
 * while the presenter exposes account-change results and handles avatar, edit-profile and logout
 * actions.
 */
package com.lanvovia.ui.settings.commonsettingsscreen;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.Resource;
import com.lanvovia.ui.base.BaseContract;

public interface CommonSettingsContract {

    interface View extends BaseContract.View {

    }

    interface Presenter extends BaseContract.Presenter<View> {
        LiveData<Resource<String>> getUserChangingLiveData();

        void onImageAvatarChanged(String path);

        void onEditProfileClick();

        void onLogoutClick();
    }

}
