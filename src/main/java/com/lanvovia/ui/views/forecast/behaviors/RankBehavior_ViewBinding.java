/*
 * Connects a RankBehavior to an inflated view. The constructor looks up each of the eight ids in
 * the source view and stores the matching view, cast to its expected type, in the behavior's
 * package-visible fields. A field stays null when the layout for the current state lacks that id.
 * unbind clears the same fields and releases the behavior, and it may run only once.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class RankBehavior_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already released.
   */
  private RankBehavior target;

  @UiThread
  public RankBehavior_ViewBinding(RankBehavior target, View source) {
    this.target = target;

    // Lookups are optional, so a layout missing some ids binds without error; the quoted string
    // only labels the field in error messages.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.rank_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.sentForecastMessageLayout = Utils.findOptionalViewAsType(source, R.id.forecast_msg_layout, "field 'sentForecastMessageLayout'", LinearLayout.class);
    target.whatToDoTitle = Utils.findOptionalViewAsType(source, R.id.forecast_title, "field 'whatToDoTitle'", TextView.class);
    target.userPredictTitle = Utils.findOptionalViewAsType(source, R.id.probability_label, "field 'userPredictTitle'", TextView.class);
    target.forecastBtn = Utils.findOptionalViewAsType(source, R.id.edit_forecast_btn, "field 'forecastBtn'", AppCompatButton.class);
    target.userAnswerTitle = Utils.findOptionalViewAsType(source, R.id.user_answer_title, "field 'userAnswerTitle'", TextView.class);
    target.realAnswerTitle = Utils.findOptionalViewAsType(source, R.id.real_answer_title, "field 'realAnswerTitle'", TextView.class);
    target.madeForecastMessage = Utils.findOptionalViewAsType(source, R.id.made_forecast_message, "field 'madeForecastMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankBehavior target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the behavior's references to the views of the discarded layout.
    target.recyclerView = null;
    target.sentForecastMessageLayout = null;
    target.whatToDoTitle = null;
    target.userPredictTitle = null;
    target.forecastBtn = null;
    target.userAnswerTitle = null;
    target.realAnswerTitle = null;
    target.madeForecastMessage = null;
  }
}
