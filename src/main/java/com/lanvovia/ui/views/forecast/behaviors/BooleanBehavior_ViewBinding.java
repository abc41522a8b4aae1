/*
 * Binds and releases the views of BooleanBehavior: the constructor looks up each id under the
 * source view and stores it in the matching field, and unbind clears them. Each lookup is
 * optional, so an id missing from the inflated state layout leaves its field null instead of
 * failing. This is what lets one behavior class work with its different state layouts.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;
import com.lanvovia.ui.views.ruler.PercentRulerView;

public class BooleanBehavior_ViewBinding implements Unbinder {
    private BooleanBehavior target;

    /**
     * The source view is required because every lookup searches under it, not under the target.
     */
    @UiThread
    public BooleanBehavior_ViewBinding(BooleanBehavior target, View source) {
        this.target = target;

        target.percentValueLabel = Utils.findOptionalViewAsType(source, R.id.percent_value_label, "field 'percentValueLabel'", TextView.class);
        target.ruler = Utils.findOptionalViewAsType(source, R.id.forecast_ruler, "field 'ruler'", PercentRulerView.class);
        target.forecastBtn = Utils.findOptionalViewAsType(source, R.id.edit_forecast_btn, "field 'forecastBtn'", AppCompatButton.class);
        target.forecastTitle = Utils.findOptionalViewAsType(source, R.id.forecast_title, "field 'forecastTitle'", TextView.class);
        target.userAnswer = Utils.findOptionalViewAsType(source, R.id.user_answer, "field 'userAnswer'", TextView.class);
        target.realAnswer = Utils.findOptionalViewAsType(source, R.id.real_answer, "field 'realAnswer'", TextView.class);
        target.answerLabel = Utils.findOptionalViewAsType(source, R.id.your_answer_label, "field 'answerLabel'", TextView.class);
        target.forecastMsgLayout = Utils.findOptionalViewAsType(source, R.id.forecast_msg_layout, "field 'forecastMsgLayout'", LinearLayout.class);
        target.probabilityLabel = Utils.findOptionalViewAsType(source, R.id.probability_label, "field 'probabilityLabel'", TextView.class);
        target.madeForecastMessage = Utils.findOptionalViewAsType(source, R.id.made_forecast_message, "field 'madeForecastMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BooleanBehavior target = this.target;
        // A second unbind throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, so after unbind the behavior holds no
        // views and reading any field gives null.
        target.percentValueLabel = null;
        target.ruler = null;
        target.forecastBtn = null;
        target.forecastTitle = null;
        target.userAnswer = null;
        target.realAnswer = null;
        target.answerLabel = null;
        target.forecastMsgLayout = null;
        target.probabilityLabel = null;
        target.madeForecastMessage = null;
    }
}
