/*
 * Wraps a header row with points, prediction and accuracy texts and an optional pie chart. The
 * constructor binds the views, hides the chart and turns off its hole, legend and description.
 * showPieChartPercentValue later draws a percentage as a two-slice chart on whichever PieChart the
 * caller passes in.
 */
package com.lanvovia.ui.statistic.viewholders;

import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

@Deprecated
public class StatDetailHeaderViewHolder extends ViewHolder {

    @Nullable
    @BindView(R.id.tvPointsVal)
    public TextView mTvPointsVal;

    @Nullable
    @BindView(R.id.tvPoints)
    public TextView mTvPoints;

    @Nullable
    @BindView(R.id.tvPredictionVal)
    public TextView mTvPredictionVal;

    @Nullable
    @BindView(R.id.tvPrediction)
    public TextView mTvPrediction;

    @Nullable
    @BindView(R.id.tvAccuracy)
    public TextView mTvAccuracy;

    @Nullable
    @BindView(R.id.pieChart)
    public PieChart mPieChart;

    public StatDetailHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(StatDetailHeaderViewHolder.this, itemView);
        // The chart may be absent from the layout, so its setup is skipped when binding left the
        // field null.
        if (mPieChart != null) {
            mPieChart.setVisibility(View.GONE);
            mPieChart.setDrawHoleEnabled(false);
            mPieChart.getLegend().setEnabled(false);
            mPieChart.getDescription().setEnabled(false);
        }


    }

    /**
     * Draws on the chart argument, not on mPieChart, so the caller picks the target and must pass
     * a non-null chart.
     */
    public void showPieChartPercentValue(int value, PieChart chart) {
        // A value of zero hides the chart and returns early, leaving any earlier data on it as it
        // was.
        if (value == 0) {
            chart.setVisibility(View.GONE);
            return;
        }
        ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();
        pieEntries.add(new PieEntry(value, 0));
        // The value is read as a percentage of 100: a value of 30 gives slices of 30 and 70.
        pieEntries.add(new PieEntry(100 - value, 1));

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setDrawValues(false);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colors are applied in entry order, so the first color paints the value slice and the
        // second paints the remainder.
        colors.add(ResourcesCompat.getColor(chart.getContext().getResources(), R.color.accurate, null));
        colors.add(ResourcesCompat.getColor(chart.getContext().getResources(), R.color.white04, null));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        chart.setData(data);
        chart.invalidate();

    }

}
