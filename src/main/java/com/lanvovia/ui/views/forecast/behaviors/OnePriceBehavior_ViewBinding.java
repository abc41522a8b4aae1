/*
 * Connects OnePriceBehavior's view fields to the views of an inflated layout and later releases
 * them; ButterKnife.bind in onViewCreated finds this class by its name. Each id is looked up as an
 * optional view, so an id missing from the current state's layout leaves the field null instead of
 * failing. unbind nulls the same fourteen fields and drops the target, and a second call throws.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;

public class OnePriceBehavior_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the bindings as cleared.
   */
  private OnePriceBehavior target;

  @UiThread
  public OnePriceBehavior_ViewBinding(OnePriceBehavior target, View source) {
    this.target = target;

    // Each lookup casts to the given type; the quoted field name is used to describe the field in
    // errors.
    target.priceInput = Utils.findOptionalViewAsType(source, R.id.price_input, "field 'priceInput'", TextInputEditText.class);
    target.assetPriceLabel = Utils.findOptionalViewAsType(source, R.id.asset_price_label, "field 'assetPriceLabel'", TextView.class);
    target.forecastBtn = Utils.findOptionalViewAsType(source, R.id.forecast_btn, "field 'forecastBtn'", AppCompatButton.class);
    target.errorMessage = Utils.findOptionalViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.editBtn = Utils.findOptionalViewAsType(source, R.id.edit_forecast_btn, "field 'editBtn'", AppCompatButton.class);
    target.userAnswerPriceValue = Utils.findOptionalViewAsType(source, R.id.user_answer_price_value, "field 'userAnswerPriceValue'", TextView.class);
    target.realAnswerPriceValue = Utils.findOptionalViewAsType(source, R.id.real_answer_price_value, "field 'realAnswerPriceValue'", TextView.class);
    target.userAnswerPriceValue2 = Utils.findOptionalViewAsType(source, R.id.user_min_answer, "field 'userAnswerPriceValue2'", TextView.class);
    target.forecastMsgLayout = Utils.findOptionalViewAsType(source, R.id.forecast_msg_layout, "field 'forecastMsgLayout'", LinearLayout.class);
    target.probabilityLabel = Utils.findOptionalViewAsType(source, R.id.probability_label, "field 'probabilityLabel'", TextView.class);
    target.userAnswerContainer = Utils.findOptionalViewAsType(source, R.id.user_answer_container, "field 'userAnswerContainer'", ConstraintLayout.class);
    target.realAnswerContainer = Utils.findOptionalViewAsType(source, R.id.real_answer_container, "field 'realAnswerContainer'", ConstraintLayout.class);
    target.madeForecastMessage = Utils.findOptionalViewAsType(source, R.id.made_forecast_message, "field 'madeForecastMessage'", TextView.class);
    target.realAnswerTitle = Utils.findOptionalViewAsType(source, R.id.real_result_label, "field 'realAnswerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnePriceBehavior target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later unbind hits the guard
    // above.
    this.target = null;

    target.priceInput = null;
    target.assetPriceLabel = null;
    target.forecastBtn = null;
    target.errorMessage = null;
    target.editBtn = null;
    target.userAnswerPriceValue = null;
    target.realAnswerPriceValue = null;
    target.userAnswerPriceValue2 = null;
    target.forecastMsgLayout = null;
    target.probabilityLabel = null;
    target.userAnswerContainer = null;
    target.realAnswerContainer = null;
    target.madeForecastMessage = null;
    target.realAnswerTitle = null;
  }
}
