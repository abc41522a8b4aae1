/*
 * Assigns the fragment's view fields from the inflated layout by id and clears them again on
 * unbind. The constructor looks up each id in source and casts it to the field's type. ButterKnife
 * fails with the quoted field name if a view is missing or of the wrong class. unbind works only
 * once; a second call throws IllegalStateException.
 */
package com.lanvovia.ui.questions.questionsstabscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class QuestionListScreenFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; setting it to null marks the bindings as cleared.
   */
  private QuestionListScreenFragment target;

  @UiThread
  public QuestionListScreenFragment_ViewBinding(QuestionListScreenFragment target, View source) {
    this.target = target;

    // Sets every @BindView field; the quoted names appear only in error messages.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_msg_layout, "field 'errorLayout'", LinearLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.retryBtn = Utils.findRequiredViewAsType(source, R.id.retry_btn, "field 'retryBtn'", Button.class);
    target.offlineWarning = Utils.findRequiredViewAsType(source, R.id.offline_warning, "field 'offlineWarning'", TextView.class);
    target.noFoundScreen = Utils.findRequiredViewAsType(source, R.id.no_found_screen, "field 'noFoundScreen'", FrameLayout.class);
    target.caughtUpScreen = Utils.findRequiredViewAsType(source, R.id.caught_up_screen, "field 'caughtUpScreen'", FrameLayout.class);
    target.resetFilterBtn = Utils.findRequiredViewAsType(source, R.id.reset_filter_btn, "field 'resetFilterBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views so they can be collected
    // after the view is gone.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.errorLayout = null;
    target.errorText = null;
    target.retryBtn = null;
    target.offlineWarning = null;
    target.noFoundScreen = null;
    target.caughtUpScreen = null;
    target.resetFilterBtn = null;
  }
}
