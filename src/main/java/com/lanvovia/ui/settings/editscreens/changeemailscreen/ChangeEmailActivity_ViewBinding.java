/*
 * Binds ChangeEmailActivity's view fields by id and clears them on unbind. The email input is an
 * optional lookup and may be left null. The text input layout and toolbar are required lookups
 * that fail if absent.
 */
package com.lanvovia.ui.settings.editscreens.changeemailscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  private ChangeEmailActivity target;

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeEmailActivity_ViewBinding(ChangeEmailActivity target, View source) {
    this.target = target;

    target.emailInput = Utils.findOptionalViewAsType(source, R.id.email, "field 'emailInput'", AppCompatEditText.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeEmailActivity target = this.target;
    // A second unbind throws. target is nulled before the fields are cleared, so the bindings are
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.emailInputLayout = null;
    target.toolbar = null;
  }
}
