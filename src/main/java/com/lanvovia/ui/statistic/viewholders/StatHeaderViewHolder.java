/*
 * Wraps a header row that shows two parallel stat blocks, numbered 1 and 2. Each block has points,
 * prediction, accuracy and rating texts plus its own pie chart. The constructor binds all the
 * views and turns off the hole, legend and description on each chart that exists.
 * showPieChartPercentValue then makes the chart it is given visible and fills it with a two-slice
 * percentage.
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
public class StatHeaderViewHolder extends ViewHolder {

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

    public StatHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(StatHeaderViewHolder.this, itemView);
        // Each chart is optional in the layout, so each is checked on its own. One block can lack
        // its chart while the other is still styled.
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
     * The caller passes the chart, typically mPieChart1 or mPieChart2, and it must not be null.
     * Unlike the detail header, zero is not special-cased here: the chart is always made visible
     * and drawn.
     */
    public void showPieChartPercentValue(int value, PieChart chart) {
        chart.setVisibility(View.VISIBLE);
        ArrayList<PieEntry> pieEntries = new ArrayList<PieEntry>();
        pieEntries.add(new PieEntry(value, 0));
        // The slices are value and 100 minus value, so an input of 75 gives a filled slice of 75
        // and a remainder of 25.
        pieEntries.add(new PieEntry(100 - value, 1));

        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        dataSet.setDrawValues(false);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The color order follows the entry order, so the first color marks the value slice and
        // the second marks the remainder.
        colors.add(ResourcesCompat.getColor(chart.getContext().getResources(), R.color.com_facebook_blue, null));
        colors.add(ResourcesCompat.getColor(chart.getContext().getResources(), R.color.white04, null));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        chart.setData(data);
        // invalidate requests a redraw so the new data shows without waiting for another layout
        // pass.
        chart.invalidate();

    }

}
