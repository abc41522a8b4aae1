/*
 * Binds ChangeWalletActivity's annotated view fields to the views with the matching ids, and
 * clears them again on unbind.
 */
package com.lanvovia.ui.settings.editscreens.changewalletscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class ChangeWalletActivity_ViewBinding implements Unbinder {
  private ChangeWalletActivity target;

  @UiThread
  public ChangeWalletActivity_ViewBinding(ChangeWalletActivity target) {
    // Without a given root view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeWalletActivity_ViewBinding(ChangeWalletActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // mismatch fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", TextInputLayout.class);
    target.walletAddress = Utils.findRequiredViewAsType(source, R.id.wallet_address, "field 'walletAddress'", AppCompatEditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeWalletActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textInputLayout = null;
    target.walletAddress = null;
    target.title = null;
    target.description = null;
  }
}
