/*
 * Fills the six view fields of a StatDetailHeaderViewHolder, including its PieChart, from a row
 * view and clears them on unbind. The constructor must run on the UI thread before unbind, and
 * unbind works only once.
 */
package com.lanvovia.ui.statistic.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;
import com.github.mikephil.charting.charts.PieChart;

public class StatDetailHeaderViewHolder_ViewBinding implements Unbinder {
  private StatDetailHeaderViewHolder target;

  @UiThread
  public StatDetailHeaderViewHolder_ViewBinding(StatDetailHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup tolerates a missing id by storing null. That is why the holder's constructor
    // checks mPieChart before styling it.
    target.mTvPoints = Utils.findOptionalViewAsType(source, R.id.tvPoints, "field 'mTvPoints'", TextView.class);
    target.mTvPrediction = Utils.findOptionalViewAsType(source, R.id.tvPrediction, "field 'mTvPrediction'", TextView.class);
    target.mTvPointsVal = Utils.findOptionalViewAsType(source, R.id.tvPointsVal, "field 'mTvPointsVal'", TextView.class);
    target.mTvPredictionVal = Utils.findOptionalViewAsType(source, R.id.tvPredictionVal, "field 'mTvPredictionVal'", TextView.class);
    target.mTvAccuracy = Utils.findOptionalViewAsType(source, R.id.tvAccuracy, "field 'mTvAccuracy'", TextView.class);
    target.mPieChart = Utils.findOptionalViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatDetailHeaderViewHolder target = this.target;
    // Taking and nulling target first makes a second unbind throw IllegalStateException instead of
    // silently repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPoints = null;
    target.mTvPrediction = null;
    target.mTvPointsVal = null;
    target.mTvPredictionVal = null;
    target.mTvAccuracy = null;
    target.mPieChart = null;
  }
}
