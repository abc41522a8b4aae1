/*
 * Shows a recycler list whose first row is a summary header (accuracy, prediction count, points)
 * and whose remaining rows each render one MonthDetailStatistic from the constructor's list.
 * Adapter position 0 is always the header, and row n maps to data index n - 1, so getItemCount,
 * getItemViewType and onBindViewHolder all depend on that one-row offset. The summary numbers and
 * the list are fixed at construction, and no setter replaces them. Clicking a detail row passes
 * that row's event id to the optional OnQuestionClickListener.
 */
package com.lanvovia.ui.statistic.adapters;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lanvovia.R;
import com.lanvovia.domain.statistics.MonthDetailStatistic;
import com.lanvovia.ui.statistic.viewholders.MonthDetailViewHolder;
import com.lanvovia.ui.statistic.viewholders.StatDetailHeaderViewHolder;
import com.lanvovia.ui.statistic.viewholders.ViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * Adapter is responsible for displaying a summary header followed by
 * the detail items of a statistic list
 *
 * @deprecated
 */
@Deprecated
public class StatDetailListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. The values only have to differ, and because they are final with constant
     * initializers they can serve as case labels.
     */
    private final int DETAIL_HEADER_TYPE = 3;
    private final int MONTH_DETAIL_TYPE = 5;
    /**
     * Summary totals for the header row. Accuracy is a whole percentage, so 75 is shown as "75%".
     */
    private int mAccuracy;
    private int mPoints;
    private int mPredictions;
    /**
     * Must be non-null, because getItemCount calls size() on it unconditionally.
     */
    private List<MonthDetailStatistic> data;

    private OnQuestionClickListener onQuestionClickListener;

    public StatDetailListAdapter(List<MonthDetailStatistic> data, int points, int predictions, int accuracy) {
        mPoints = points;
        mPredictions = predictions;
        mAccuracy = accuracy;
        this.data = data;
    }

    public void setOnQuestionClickListener(OnQuestionClickListener onQuestionClickListener) {
        this.onQuestionClickListener = onQuestionClickListener;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header row, so an empty list still yields a single header.
        return data.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case DETAIL_HEADER_TYPE:
                return new StatDetailHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_stat_detail_header, parent, false));
            case MONTH_DETAIL_TYPE:
                return new MonthDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_stat_detail_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case DETAIL_HEADER_TYPE:
                StatDetailHeaderViewHolder headerViewHolder = (StatDetailHeaderViewHolder) holder;
                headerViewHolder.mTvAccuracy.setText(String.format(Locale.getDefault(), "%d%%", mAccuracy));
                Resources resources = holder.itemView.getResources();
                headerViewHolder.mTvPredictionVal.setText(String.valueOf(mPredictions));
                headerViewHolder.mTvPointsVal.setText(String.valueOf(mPoints));
                // getQuantityString picks the plural form from the count itself, so the label
                // agrees with the number shown beside it.
                headerViewHolder.mTvPrediction.setText(resources.getQuantityString(R.plurals.StatsAndRatingspredictions, mPredictions));
                headerViewHolder.mTvPoints.setText(resources.getQuantityString(R.plurals.Generalpoints, mPoints));

                // The pie chart is made visible only for positive accuracy; at 0 its visibility is
                // left as the layout sets it.
                if (mAccuracy > 0) {
                    headerViewHolder.mPieChart.setVisibility(View.VISIBLE);
                    headerViewHolder.showPieChartPercentValue(mAccuracy, headerViewHolder.mPieChart);
                }
                break;
            case MONTH_DETAIL_TYPE:
                MonthDetailViewHolder detailViewHolder = (MonthDetailViewHolder) holder;
                Glide
                        .with(holder.itemView.getContext())
                        .load(data.get(position - 1).getImageUrl())
                        .placeholder(R.drawable.ic_baseline_broken_image_24px)
                        .into(detailViewHolder.mIvImage);

                // Every 'T' becomes a space and every 'Z' is dropped, so a timestamp shaped like
                // dateTtimeZ is shown as "date time".
                detailViewHolder.mTvDate.setText(data.get(position - 1).getDate().replaceAll("T", " ").replaceAll("Z", ""));

                int points = data.get(position - 1).getNumberOfPoints();

                // Negative totals already carry their minus sign. Zero and positive totals get an
                // explicit plus, so 0 shows "+0" and 7 shows "+7", each tinted with its own color
                // resource.
                if (points < 0) {
                    detailViewHolder.mTvPoints.setText(String.valueOf(points));
                    int inaccurate = detailViewHolder.itemView.getContext().getResources().getColor(R.color.inaccurate);
                    detailViewHolder.mTvPoints.setTextColor(inaccurate);
                } else {
                    detailViewHolder.mTvPoints.setText(String.format("+%s", points));
                    int accurate = detailViewHolder.itemView.getContext().getResources().getColor(R.color.accurate);
                    detailViewHolder.mTvPoints.setTextColor(accurate);
                }


                String text = data.get(position - 1).getEventTicker();
                // Tickers longer than 22 characters are cut to their first 21 plus "...", so a
                // 25-character ticker becomes 24 characters. A ticker of exactly 22 characters is
                // shown whole.
                if (text != null && text.length() > 22) {
                    text = String.format("%s...", text.substring(0, 21));
                }

                // A missing ticker falls back to a localized placeholder. This check runs after
                // truncation, so the placeholder itself is never shortened.
                if (text == null) {
                    text = detailViewHolder.itemView.getContext().getString(R.string.StatsAndRatingsother_ticker);
                }

                detailViewHolder.mTvTicker.setText(text);

                // The lambda captures the bind-time position, so it relies on a rebind after any
                // shift in the list; a failure while resolving the event id is logged and the
                // click does nothing.
                detailViewHolder.itemView.setOnClickListener(v -> {
                    try {
                        if (onQuestionClickListener != null)
                            onQuestionClickListener.onQuestionClick(data.get(position - 1).getEventId());
                    } catch (Exception e) {
                        Log.e("StatDetailListAdapter", "Failed to resolve event id for clicked row", e);
                    }
                });

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a detail row.
        return position == 0 ? DETAIL_HEADER_TYPE : MONTH_DETAIL_TYPE;
    }

    /**
     * Receives the event id of the clicked detail row as questionId.
     */
    public interface OnQuestionClickListener {
        void onQuestionClick(String questionId);
    }
}
