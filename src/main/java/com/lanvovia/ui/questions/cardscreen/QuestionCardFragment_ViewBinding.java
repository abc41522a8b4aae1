/*
 * Connects the fragment's view fields to the inflated layout. The constructor looks up each view
 * by its id in source and assigns it, and unbind clears the fields again. Each lookup checks that
 * the view exists and has the expected type, and otherwise fails with a message that names the
 * field.
 */
package com.lanvovia.ui.questions.cardscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;
import com.lanvovia.ui.views.forecast.QuestionView;

public class QuestionCardFragment_ViewBinding implements Unbinder {
  private QuestionCardFragment target;

  /**
   * Must run on the UI thread with the fragment's root view; all eight fields are set before the
   * constructor returns.
   */
  @UiThread
  public QuestionCardFragment_ViewBinding(QuestionCardFragment target, View source) {
    this.target = target;

    target.questionView = Utils.findRequiredViewAsType(source, R.id.question_card, "field 'questionView'", QuestionView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", CoordinatorLayout.class);
    target.swipeBorderLayout = Utils.findRequiredViewAsType(source, R.id.swipe_border_layout, "field 'swipeBorderLayout'", RelativeLayout.class);
    target.gotidButton = Utils.findRequiredViewAsType(source, R.id.gotit_button, "field 'gotidButton'", Button.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
    target.closeCardBtnLayout = Utils.findRequiredViewAsType(source, R.id.close_card_btn_layout, "field 'closeCardBtnLayout'", LinearLayout.class);
    target.closeCardBtn = Utils.findRequiredViewAsType(source, R.id.close_card_btn, "field 'closeCardBtn'", ImageButton.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionCardFragment target = this.target;
    // The target is cleared before the fields, so a second unbind finds it null and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view hierarchy be collected while the fragment
    // object itself lives on.
    target.questionView = null;
    target.rootView = null;
    target.swipeBorderLayout = null;
    target.gotidButton = null;
    target.closeButton = null;
    target.closeCardBtnLayout = null;
    target.closeCardBtn = null;
    target.nestedScrollView = null;
  }
}
