/*
 * Pairs the profile settings view, which adds nothing to the base view, with a presenter that
 * exposes one LiveData of Resource<String> for the activity to observe.
 */
package com.lanvovia.ui.settings.profilscreen;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.Resource;
import com.lanvovia.ui.base.BaseContract;

public interface ProfileSettingsContract extends BaseContract {
    interface View extends BaseContract.View {

    }
    interface Presenter extends BaseContract.Presenter<ProfileSettingsContract.View> {
        LiveData<Resource<String>> getSensitiveLiveData();
    }
}
