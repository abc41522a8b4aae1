/*
 * Finds TestView's header image, root layout and text view by id, assigns them to its fields, and
 * sets them back to null on unbind. A missing id or a wrong view type makes the constructor throw.
 */
package com.lanvovia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class TestView_ViewBinding implements Unbinder {
  private TestView target;

  @UiThread
  public TestView_ViewBinding(TestView target) {
    // The view is both the target and the search root, so lookups cover only its own inflated
    // children.
    this(target, target);
  }

  @UiThread
  public TestView_ViewBinding(TestView target, View source) {
    this.target = target;

    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'imageHeader'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestView target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHeader = null;
    target.root = null;
    target.textView = null;
  }
}
