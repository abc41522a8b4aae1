/*
 * Binds the views of SignInByEmailActivity by id and later releases them. The one-argument
 * constructor searches the activity window's decor view. The two-argument constructor fills all
 * seven view fields from the given root, and unbind sets the same seven fields back to null.
 */
package com.lanvovia.ui.auth.signinscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class SignInByEmailActivity_ViewBinding implements Unbinder {
  private SignInByEmailActivity target;

  @UiThread
  public SignInByEmailActivity_ViewBinding(SignInByEmailActivity target) {
    // The decor view is the root of the whole window, so the content layout must already be set.
    // onCreate calls setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInByEmailActivity_ViewBinding(SignInByEmailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, instead of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.login_password_text_field, "field 'mEtPassword'", AppCompatEditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.login_email_text_field, "field 'mEtEmail'", AppCompatEditText.class);
    target.mIlEmail = Utils.findRequiredViewAsType(source, R.id.login_email_text_field_error_label, "field 'mIlEmail'", TextInputLayout.class);
    target.mIlPassword = Utils.findRequiredViewAsType(source, R.id.login_password_text_field_error_label, "field 'mIlPassword'", TextInputLayout.class);
    target.mBtForgot = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_button, "field 'mBtForgot'", TextView.class);
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.login_next_button, "field 'mNextButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInByEmailActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mEtPassword = null;
    target.mEtEmail = null;
    target.mIlEmail = null;
    target.mIlPassword = null;
    target.mBtForgot = null;
    target.mNextButton = null;
  }
}
