/*
 * Looks up TestActivity's three views by id, stores them in its fields, and clears them again on
 * unbind. Each lookup throws if the id is missing or the view has a different type.
 */
package com.lanvovia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView
    // has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.testView = Utils.findRequiredViewAsType(source, R.id.test_view, "field 'testView'", TestView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.testView = null;
    target.root = null;
  }
}
