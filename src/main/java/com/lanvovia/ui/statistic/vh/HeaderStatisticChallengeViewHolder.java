/*
 * Holds the views of a statistic challenge header row and draws accuracy pie charts. ButterKnife
 * binds every view as optional, so a layout that lacks some of these ids leaves those fields null.
 * The constructor then removes the hole, legend and description from whichever pie charts exist.
 * showPieChartPercentValue fills one chart with a two-slice percent split.
 */
package com.lanvovia.ui.statistic.vh;

import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.ui.statistic.viewholders.ViewHolder;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public class HeaderStatisticChallengeViewHolder extends ViewHolder {


    @Nullable
    @BindView(R.id.bottom_history_label)
    public TextView bottomHistoryLabel;
    @Nullable
    @BindView(R.id.all_time_label)
    public TextView allTimeLabel;
    @Nullable
    @BindView(R.id.tvPointsVal1)
    public TextView mTvPointsVal1;
    @Nullable
    @BindView(R.id.tvPoints1)
    public TextView mTvPoints1;
    @Nullable
    @BindView(R.id.tvPredictionVal1)
    public TextView mTvPredictionVal1;
    @Nullable
    @BindView(R.id.tvPrediction1)
    public TextView mTvPrediction1;
    @Nullable
    @BindView(R.id.tvAccuracy1)
    public TextView mTvAccuracy1;


    @Nullable
    @BindView(R.id.tvPointsVal2)
    public TextView mTvPointsVal2;
    @Nullable
    @BindView(R.id.tvPoints2)
    public TextView mTvPoints2;
    @Nullable
    @BindView(R.id.tvPredictionVal2)
    public TextView mTvPredictionVal2;
    @Nullable
    @BindView(R.id.tvPrediction2)
    public TextView mTvPrediction2;
    @Nullable
    @BindView(R.id.tvAccuracy2)
    public TextView mTvAccuracy2;
    @Nullable
    @BindView(R.id.tvRating1)
    public TextView mTvRating1;
    @Nullable
    @BindView(R.id.tvRating2)
    public TextView mTvRating2;


    @Nullable
    @BindView(R.id.pieChart1)
    public PieChart mPieChart1;
    @Nullable
    @BindView(R.id.pieChart2)
    public PieChart mPieChart2;

    @Nullable
    @BindView(R.id.overall_summary)
    public LinearLayout overallSummaryLayout;
    @Nullable
    @BindView(R.id.month_summary)
    public LinearLayout monthSummaryLayout;
    @Nullable
    @BindView(R.id.month_summary2)
    public LinearLayout monthSummaryLayout2;

    public HeaderStatisticChallengeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);


        // Charts are configured once here, so later data updates only need to supply entries.
        if (mPieChart1 != null) {
            mPieChart1.setDrawHoleEnabled(false);
            mPieChart1.getLegend().setEnabled(false);
            mPieChart1.getDescription().setEnabled(false);
        }

        if (mPieChart2 != null) {
            mPieChart2.setDrawHoleEnabled(false);
            mPieChart2.getLegend().setEnabled(false);
            mPieChart2.getDescription().setEnabled(false);
        }
    }

    /**
     * Expects a non-null pieChart and value as a percent: 72 yields slices of 72 and 28, the first
     * in the accurate color and the rest in white_trans_15.
     */
    public void showPieChartPercentValue(int value, PieChart pieChart) {
        pieChart.setVisibility(View.VISIBLE);

        ArrayList<PieEntry> entries = new ArrayList<>();

        // The second PieEntry argument is only an attached data object (0 and 1), not a label.
        entries.add(new PieEntry(value, 0));
        entries.add(new PieEntry(100 - value, 1));

        PieDataSet set = new PieDataSet(entries, "");
        // Slice values are hidden, so the chart shows only the split.
        set.setDrawValues(false);
        ArrayList<Integer> colors = new ArrayList<>();
        // Colors are applied in entry order, so this list must stay aligned with the two entries
        // above.
        colors.add(ResourcesCompat.getColor(pieChart.getContext().getResources(),
                                            R.color.accurate,
                                            null));
        colors.add(ResourcesCompat.getColor(pieChart.getContext().getResources(),
                                            R.color.white_trans_15,
                                            null));
        set.setColors(colors);

        PieData data = new PieData(set);
        pieChart.setData(data);

        pieChart.setUsePercentValues(true);
        // Sweeps the slices in over 600 ms.
        pieChart.animateY(600);
    }
}
