/*
 * Binds the toolbar field of SearchQuestionActivity to the R.id.toolbar view and clears it on
 * unbind. The one-argument constructor searches the window's decor view, so binding has to happen
 * after setContentView, and unbind may run only once.
 */
package com.lanvovia.ui.questions.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class SearchQuestionActivity_ViewBinding implements Unbinder {
  private SearchQuestionActivity target;

  @UiThread
  public SearchQuestionActivity_ViewBinding(SearchQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuestionActivity_ViewBinding(SearchQuestionActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or the view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
