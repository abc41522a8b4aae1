/*
 * Attaches the list, button, title and message views of the multiple choice layouts to the fields
 * of a MultiplechoiceBehavior by resource id, and unbind clears them again. Each lookup leaves its
 * field null when the id is absent, so the same binding serves every state's layout.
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

public class MultiplechoiceBehavior_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private MultiplechoiceBehavior target;

  @UiThread
  public MultiplechoiceBehavior_ViewBinding(MultiplechoiceBehavior target, View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.selectable_answers_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The edit button id fills the forecastBtn field, so one button serves both the forecast and
    // the edit roles.
    target.forecastBtn = Utils.findOptionalViewAsType(source, R.id.edit_forecast_btn, "field 'forecastBtn'", AppCompatButton.class);
    target.forecastTitle = Utils.findOptionalViewAsType(source, R.id.forecast_title, "field 'forecastTitle'", TextView.class);
    target.forecastMsgLayout = Utils.findOptionalViewAsType(source, R.id.forecast_msg_layout, "field 'forecastMsgLayout'", LinearLayout.class);
    target.probabilityLabel = Utils.findOptionalViewAsType(source, R.id.probability_label, "field 'probabilityLabel'", TextView.class);
    target.madeForecastMessage = Utils.findOptionalViewAsType(source, R.id.made_forecast_message, "field 'madeForecastMessage'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    MultiplechoiceBehavior target = this.target;
    // Unbinding twice throws, since the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the behaviour from keeping views of a discarded layout.
    target.recyclerView = null;
    target.forecastBtn = null;
    target.forecastTitle = null;
    target.forecastMsgLayout = null;
    target.probabilityLabel = null;
    target.madeForecastMessage = null;
  }
}
