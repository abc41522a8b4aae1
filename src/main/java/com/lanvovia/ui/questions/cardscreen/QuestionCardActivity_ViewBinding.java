/*
 * Binds the question card screen's four views into the activity's fields by id and nulls them
 * again on unbind.
 */
package com.lanvovia.ui.questions.cardscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;
import com.lanvovia.ui.views.forecast.QuestionView;

public class QuestionCardActivity_ViewBinding implements Unbinder {
  private QuestionCardActivity target;

  @UiThread
  public QuestionCardActivity_ViewBinding(QuestionCardActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionCardActivity_ViewBinding(QuestionCardActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // belongs to another view type.
    target.questionView = Utils.findRequiredViewAsType(source, R.id.question_card, "field 'questionView'", QuestionView.class);
    target.mNestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScroll'", NestedScrollView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionCardActivity target = this.target;
    // Clearing the target first makes a second unbind fail fast instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionView = null;
    target.mNestedScroll = null;
    target.appbar = null;
    target.toolbar = null;
  }
}
