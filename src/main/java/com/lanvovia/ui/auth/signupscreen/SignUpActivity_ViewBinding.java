/*
 * Connects SignUpActivity's annotated view fields to the views in its layout. The constructor
 * looks up each id and assigns the view with its type, and unbind sets every field back to null.
 * ButterKnife.bind(activity) uses the one-argument constructor, which searches from the window's
 * decor view, so the layout must already be set.
 */
package com.lanvovia.ui.auth.signupscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception that names the field if the id is missing from source or the
   * view has another type. A layout that drops any of these ids therefore makes onCreate fail.
   */
  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.reg_password_text_field, "field 'mEtPassword'", AppCompatEditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.reg_name_text_field, "field 'mEtName'", AppCompatEditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.reg_email_text_field, "field 'mEtEmail'", AppCompatEditText.class);
    target.mIlPassword = Utils.findRequiredViewAsType(source, R.id.reg_password_text_field_error_label, "field 'mIlPassword'", TextInputLayout.class);
    target.mIlName = Utils.findRequiredViewAsType(source, R.id.reg_email_checkbox_button, "field 'mIlName'", TextInputLayout.class);
    target.mIlEmail = Utils.findRequiredViewAsType(source, R.id.reg_email_text_field_error_label, "field 'mIlEmail'", TextInputLayout.class);
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.reg_next_button, "field 'mNextButton'", Button.class);
    target.mEmailSubscribeChk = Utils.findRequiredViewAsType(source, R.id.subscribe_switcher, "field 'mEmailSubscribeChk'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the binding single-use; the fields are then nulled so the
    // activity no longer holds on to the views.
    this.target = null;

    target.toolbar = null;
    target.mEtPassword = null;
    target.mEtName = null;
    target.mEtEmail = null;
    target.mIlPassword = null;
    target.mIlName = null;
    target.mIlEmail = null;
    target.mNextButton = null;
    target.mEmailSubscribeChk = null;
  }
}
