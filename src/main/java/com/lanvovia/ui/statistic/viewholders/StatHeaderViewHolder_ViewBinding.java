/*
 * Fills the fourteen view fields of a StatHeaderViewHolder for both stat blocks and both charts
 * from a row view, then clears them on unbind. The constructor runs first, on the UI thread.
 * unbind may run only once.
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

public class StatHeaderViewHolder_ViewBinding implements Unbinder {
  private StatHeaderViewHolder target;

  @UiThread
  public StatHeaderViewHolder_ViewBinding(StatHeaderViewHolder target, View source) {
    this.target = target;

    // Every lookup is optional. An id absent from the row layout leaves that field null rather
    // than throwing, so one layout can omit parts of either block.
    target.mTvPointsVal1 = Utils.findOptionalViewAsType(source, R.id.tvPointsVal1, "field 'mTvPointsVal1'", TextView.class);
    target.mTvPoints1 = Utils.findOptionalViewAsType(source, R.id.tvPoints1, "field 'mTvPoints1'", TextView.class);
    target.mTvPredictionVal1 = Utils.findOptionalViewAsType(source, R.id.tvPredictionVal1, "field 'mTvPredictionVal1'", TextView.class);
    target.mTvPrediction1 = Utils.findOptionalViewAsType(source, R.id.tvPrediction1, "field 'mTvPrediction1'", TextView.class);
    target.mTvAccuracy1 = Utils.findOptionalViewAsType(source, R.id.tvAccuracy1, "field 'mTvAccuracy1'", TextView.class);
    target.mTvPointsVal2 = Utils.findOptionalViewAsType(source, R.id.tvPointsVal2, "field 'mTvPointsVal2'", TextView.class);
    target.mTvPoints2 = Utils.findOptionalViewAsType(source, R.id.tvPoints2, "field 'mTvPoints2'", TextView.class);
    target.mTvPredictionVal2 = Utils.findOptionalViewAsType(source, R.id.tvPredictionVal2, "field 'mTvPredictionVal2'", TextView.class);
    target.mTvPrediction2 = Utils.findOptionalViewAsType(source, R.id.tvPrediction2, "field 'mTvPrediction2'", TextView.class);
    target.mTvAccuracy2 = Utils.findOptionalViewAsType(source, R.id.tvAccuracy2, "field 'mTvAccuracy2'", TextView.class);
    target.mTvRating1 = Utils.findOptionalViewAsType(source, R.id.tvRating1, "field 'mTvRating1'", TextView.class);
    target.mTvRating2 = Utils.findOptionalViewAsType(source, R.id.tvRating2, "field 'mTvRating2'", TextView.class);
    // The charts are looked up as PieChart. This is why the holder's constructor null-checks them
    // before turning off the hole, legend and description.
    target.mPieChart1 = Utils.findOptionalViewAsType(source, R.id.pieChart1, "field 'mPieChart1'", PieChart.class);
    target.mPieChart2 = Utils.findOptionalViewAsType(source, R.id.pieChart2, "field 'mPieChart2'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatHeaderViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field after target is cleared drops the holder's references to the row's
    // views. Any later access to these fields must therefore handle null.
    target.mTvPointsVal1 = null;
    target.mTvPoints1 = null;
    target.mTvPredictionVal1 = null;
    target.mTvPrediction1 = null;
    target.mTvAccuracy1 = null;
    target.mTvPointsVal2 = null;
    target.mTvPoints2 = null;
    target.mTvPredictionVal2 = null;
    target.mTvPrediction2 = null;
    target.mTvAccuracy2 = null;
    target.mTvRating1 = null;
    target.mTvRating2 = null;
    target.mPieChart1 = null;
    target.mPieChart2 = null;
  }
}
