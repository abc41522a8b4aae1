/*
 * Declares empty View and Presenter roles for the about screen, tying the presenter's type to this
 * View.
 */
package com.lanvovia.ui.settings.aboutscreen;

import com.lanvovia.ui.base.BaseContract;

public interface AboutSettingsContract extends BaseContract {
    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<View> {
    }
}
