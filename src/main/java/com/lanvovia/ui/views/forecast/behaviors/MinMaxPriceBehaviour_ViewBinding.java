/*
 * Attaches the views of a min/max price layout to the fields of a MinMaxPriceBehaviour by resource
 * id and detaches them again. The constructor looks up each id under the source view and assigns
 * the match to the matching field, while unbind nulls every field and forgets the target, so each
 * binding can be cleared only once.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class MinMaxPriceBehaviour_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private MinMaxPriceBehaviour target;

  /**
   * Must run on the UI thread, after the behaviour's layout has been inflated under source.
   */
  @UiThread
  public MinMaxPriceBehaviour_ViewBinding(MinMaxPriceBehaviour target, View source) {
    this.target = target;

    // Each lookup is optional: a field stays null when its id is not in the inflated layout, so
    // one binding serves layouts that hold only some of these views.
    target.forecastBtn = Utils.findOptionalViewAsType(source, R.id.forecast_btn, "field 'forecastBtn'", AppCompatButton.class);
    target.editForecastBtn = Utils.findOptionalViewAsType(source, R.id.edit_forecast_btn, "field 'editForecastBtn'", AppCompatButton.class);
    target.minInput = Utils.findOptionalViewAsType(source, R.id.min_input, "field 'minInput'", TextInputEditText.class);
    target.maxInput = Utils.findOptionalViewAsType(source, R.id.max_input, "field 'maxInput'", TextInputEditText.class);
    target.userAnswerMinMaxRange = Utils.findOptionalViewAsType(source, R.id.user_answer_min_max_range, "field 'userAnswerMinMaxRange'", TextView.class);
    target.assetPriceLabel = Utils.findOptionalViewAsType(source, R.id.asset_price_label, "field 'assetPriceLabel'", TextView.class);
    target.errorMessage = Utils.findOptionalViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.userMinAnswerValue = Utils.findOptionalViewAsType(source, R.id.user_min_answer, "field 'userMinAnswerValue'", TextView.class);
    target.userMaxAnswerValue = Utils.findOptionalViewAsType(source, R.id.user_max_answer, "field 'userMaxAnswerValue'", TextView.class);
    target.realMinAnswerValue = Utils.findOptionalViewAsType(source, R.id.real_min_answer, "field 'realMinAnswerValue'", TextView.class);
    target.realMaxAnswerValue = Utils.findOptionalViewAsType(source, R.id.real_max_answer, "field 'realMaxAnswerValue'", TextView.class);
    target.forecastMsgLayout = Utils.findOptionalViewAsType(source, R.id.forecast_msg_layout, "field 'forecastMsgLayout'", LinearLayout.class);
    target.probabilityLabel = Utils.findOptionalViewAsType(source, R.id.probability_label, "field 'probabilityLabel'", TextView.class);
    target.madeForecastMessage = Utils.findOptionalViewAsType(source, R.id.made_forecast_message, "field 'madeForecastMessage'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    MinMaxPriceBehaviour target = this.target;
    // A second unbind is refused with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is forgotten before its fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    // Dropping the view references keeps the behaviour from holding views of a layout that is no
    // longer shown.
    target.forecastBtn = null;
    target.editForecastBtn = null;
    target.minInput = null;
    target.maxInput = null;
    target.userAnswerMinMaxRange = null;
    target.assetPriceLabel = null;
    target.errorMessage = null;
    target.userMinAnswerValue = null;
    target.userMaxAnswerValue = null;
    target.realMinAnswerValue = null;
    target.realMaxAnswerValue = null;
    target.forecastMsgLayout = null;
    target.probabilityLabel = null;
    target.madeForecastMessage = null;
  }
}
