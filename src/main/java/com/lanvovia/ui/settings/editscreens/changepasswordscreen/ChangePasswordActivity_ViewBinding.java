/*
 * Binds ChangePasswordActivity's view fields by id and clears them on unbind.
 */
package com.lanvovia.ui.settings.editscreens.changepasswordscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches from the window's decor view, so ButterKnife.bind(this) has to follow
    // setContentView, as it does in ChangePasswordActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or holds another view type, so a changed layout
    // fails at bind time and not at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordInput'", AppCompatEditText.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.passwordConfirmInput = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'passwordConfirmInput'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a later unbind see null and throw.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once it is unbound.
    target.toolbar = null;
    target.passwordInput = null;
    target.passwordInputLayout = null;
    target.passwordConfirmInput = null;
  }
}
