/*
 * Finds the about screen's site button, title and toolbar by id, stores them in the activity's
 * fields, and clears them in unbind. The one-argument constructor searches the activity's whole
 * window through its decor view.
 */
package com.lanvovia.ui.settings.aboutscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class AboutSettingsActivity_ViewBinding implements Unbinder {
  private AboutSettingsActivity target;

  @UiThread
  public AboutSettingsActivity_ViewBinding(AboutSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutSettingsActivity_ViewBinding(AboutSettingsActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has another type, and the error
    // message names the field.
    target.siteUrlBtn = Utils.findRequiredViewAsType(source, R.id.site_btn, "field 'siteUrlBtn'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutSettingsActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siteUrlBtn = null;
    target.title = null;
    target.toolbar = null;
  }
}
