/*
 * Looks up the maintenance screen's message view, assigns it to the activity's field, and clears
 * that field again on unbind.
 */
package com.lanvovia.ui.maintenance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class MaintenanceActivity_ViewBinding implements Unbinder {
  private MaintenanceActivity target;

  @UiThread
  public MaintenanceActivity_ViewBinding(MaintenanceActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceActivity_ViewBinding(MaintenanceActivity target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceActivity target = this.target;
    // A second unbind fails fast because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
  }
}
