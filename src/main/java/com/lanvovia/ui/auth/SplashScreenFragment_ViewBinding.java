/*
 * ButterKnife view binder for SplashScreenFragment: the constructor fills the fragment's five
 * annotated view fields from a root view, and unbind clears them again.
 * Utils.findRequiredViewAsType looks each id up under source and casts it to the given class,
 * failing with an error that names the quoted field when the view is missing or has another type.
 */
package com.lanvovia.ui.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;
import com.lanvovia.ui.views.shepard.ShepardImageView;

public class SplashScreenFragment_ViewBinding implements Unbinder {
    private SplashScreenFragment target;

    @UiThread
    public SplashScreenFragment_ViewBinding(SplashScreenFragment target, View source) {
        this.target = target;

        target.mShepardImageView =
                Utils.findRequiredViewAsType(source, R.id.rImageView, "field 'mShepardImageView'", ShepardImageView.class);
        target.mSignInByEmail =
                Utils.findRequiredViewAsType(source, R.id.auth_login_button, "field 'mSignInByEmail'", Button.class);
        target.mSignUpByEmail =
                Utils.findRequiredViewAsType(source, R.id.auth_email_button, "field 'mSignUpByEmail'", Button.class);
        target.mLoginByTwitter =
                Utils.findRequiredViewAsType(source, R.id.auth_twitter_button, "field 'mLoginByTwitter'", Button.class);
        target.mLoginByFacebook =
                Utils.findRequiredViewAsType(source, R.id.auth_facebook_button, "field 'mLoginByFacebook'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before the views are cleared, so a
        // second unbind call throws instead of silently repeating.
        SplashScreenFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mShepardImageView = null;
        target.mSignInByEmail = null;
        target.mSignUpByEmail = null;
        target.mLoginByTwitter = null;
        target.mLoginByFacebook = null;
    }
}
