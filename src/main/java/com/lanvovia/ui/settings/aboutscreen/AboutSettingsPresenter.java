/*
 * Presenter for the about screen; all of its behavior comes from BasePresenter.
 */
package com.lanvovia.ui.settings.aboutscreen;

import com.lanvovia.ui.base.BasePresenter;

public class AboutSettingsPresenter extends BasePresenter<AboutSettingsContract.View> implements AboutSettingsContract.Presenter{
}
