/*
 * Uploads a new avatar and passes on the account manager's change results. The constructor first
 * fills accountManager through the app's injection component and only then builds the
 * ImageUploader around it, since the uploader is given that manager. A new avatar path goes
 * straight to the uploader, and only an upload failure produces an analytics event.
 */
package com.lanvovia.ui.settings.commonsettingsscreen;

import android.arch.lifecycle.LiveData;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.ImageUploader;
import com.lanvovia.data.Resource;
import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.ui.base.BasePresenter;

import javax.inject.Inject;

public class CommonSettingsPresenter extends BasePresenter<CommonSettingsContract.View> implements CommonSettingsContract.Presenter {
    @Inject
    AccountManager accountManager;

    /**
     * Returns the manager's LiveData itself, so the fragment sees every account-change result,
     * errors included.
     */
    public LiveData<Resource<String>> getUserChangingLiveData() {
        return accountManager.getResultChangingAccountLiveData();
    }

    ImageUploader imageUploader;

    private ImageUploader.OnImageUploadListener onImageUploadListener = new ImageUploader.OnImageUploadListener() {
        @Override
        public void uploadProgress() {
        }

        @Override
        public void uploadFinishedSuccess() {

        }

        @Override
        public void uploadFinishedFail(String s) {
            // Logs the profile-update event with the photo property set to false; the failure text
            // s is not logged.
            AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.UpdateProfile).addProperty(AmplitudeEventProperty.Photo, String.valueOf(false)));
        }
    };

    public CommonSettingsPresenter() {
        LanvoviaApp.getAppComponent().inject(this);
        imageUploader = new ImageUploader(this.accountManager);
        imageUploader.setOnImageUploadListener(onImageUploadListener);
    }

    @Override
    public void onImageAvatarChanged(String path) {
        imageUploader.uploadImage(path);
    }

    @Override
    public void onEditProfileClick() {

    }

    @Override
    public void onLogoutClick() {

    }

}
