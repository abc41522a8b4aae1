/*
 * ButterKnife view binder for LoginActivity: the constructors fill the activity's six annotated
 * view fields, the five also bound in the fragment plus the agreement TextView, and unbind sets
 * them back to null. Each lookup fails with an error naming the quoted field when the id is
 * missing under the source view or the view has another type.
 */
package com.lanvovia.ui.auth.loginscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;
import com.lanvovia.ui.views.shepard.ShepardImageView;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The activity form searches the whole window's decor view, so it only works after the
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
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
        // bottomText is bound only here; the fragment's binder has no counterpart for it.
        target.bottomText =
                Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'bottomText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind call throw "Bindings already cleared."
        this.target = null;

        target.mShepardImageView = null;
        target.mSignInByEmail = null;
        target.mSignUpByEmail = null;
        target.mLoginByTwitter = null;
        target.mLoginByFacebook = null;
        target.bottomText = null;
    }
}
