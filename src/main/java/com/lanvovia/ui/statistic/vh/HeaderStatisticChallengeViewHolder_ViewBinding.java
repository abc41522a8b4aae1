/*
 * ButterKnife binding for HeaderStatisticChallengeViewHolder. The constructor looks up each
 * @BindView id in the source view and assigns it to the matching public field, and unbind clears
 * them all again. Every lookup is optional, so an id missing from the layout leaves its field null
 * instead of failing. The constructor and unbind must list the same fields for unbinding to
 * release everything.
 */
package com.lanvovia.ui.statistic.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvovia.R;
import com.github.mikephil.charting.charts.PieChart;

public class HeaderStatisticChallengeViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks that the bindings were cleared.
   */
  private HeaderStatisticChallengeViewHolder target;

  @UiThread
  public HeaderStatisticChallengeViewHolder_ViewBinding(HeaderStatisticChallengeViewHolder target,
      View source) {
    this.target = target;

    // findOptionalViewAsType returns null for a missing id and casts the found view to the given
    // class; the quoted field name only appears in the error raised when that cast fails.
    target.bottomHistoryLabel = Utils.findOptionalViewAsType(source, R.id.bottom_history_label, "field 'bottomHistoryLabel'", TextView.class);
    target.allTimeLabel = Utils.findOptionalViewAsType(source, R.id.all_time_label, "field 'allTimeLabel'", TextView.class);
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
    // Bound before the holder's constructor configures the charts, since ButterKnife.bind runs
    // first there.
    target.mPieChart1 = Utils.findOptionalViewAsType(source, R.id.pieChart1, "field 'mPieChart1'", PieChart.class);
    target.mPieChart2 = Utils.findOptionalViewAsType(source, R.id.pieChart2, "field 'mPieChart2'", PieChart.class);
    // Layouts are bound as LinearLayout, so a view of another type under these ids makes the cast
    // fail.
    target.overallSummaryLayout = Utils.findOptionalViewAsType(source, R.id.overall_summary, "field 'overallSummaryLayout'", LinearLayout.class);
    target.monthSummaryLayout = Utils.findOptionalViewAsType(source, R.id.month_summary, "field 'monthSummaryLayout'", LinearLayout.class);
    target.monthSummaryLayout2 = Utils.findOptionalViewAsType(source, R.id.month_summary2, "field 'monthSummaryLayout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderStatisticChallengeViewHolder target = this.target;
    // A second unbind is rejected: it finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding itself no longer holds the view holder.
    this.target = null;

    // Nulling each view field drops the holder's references to the item views, and code reading
    // them afterwards sees null, as with a missing layout id.
    target.bottomHistoryLabel = null;
    target.allTimeLabel = null;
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
    target.overallSummaryLayout = null;
    target.monthSummaryLayout = null;
    target.monthSummaryLayout2 = null;
  }
}
