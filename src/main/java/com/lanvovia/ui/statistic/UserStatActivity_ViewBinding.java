/*
 * Binds UserStatActivity's frameLayout to R.id.frame_layout and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so it needs the content view already
 * set.
 */
package com.lanvovia.ui.statistic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class UserStatActivity_ViewBinding implements Unbinder {
  private UserStatActivity target;

  @UiThread
  public UserStatActivity_ViewBinding(UserStatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserStatActivity_ViewBinding(UserStatActivity target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view there is not a FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStatActivity target = this.target;
    // A repeated unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
