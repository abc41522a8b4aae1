/*
 * Lists a user's challenge statistics. Row 0 is a header summarizing the current month and all
 * time, and each later row is the HistorySummary at index position - 1 of data.getHistory(). Data
 * arrives through setData, which triggers a full redraw; until then the adapter has no rows. Month
 * rows are built by the inner MonthItemViewHolder, which reads this adapter's arrow flag and click
 * listener. It reports clicks as history indexes that getHistoryData accepts directly.
 */
package com.lanvovia.ui.statistic.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.domain.statistics.HistorySummary;
import com.lanvovia.domain.statistics.UserChallengeStatistic;
import com.lanvovia.ui.statistic.vh.HeaderStatisticChallengeViewHolder;
import com.lanvovia.ui.statistic.viewholders.ViewHolder;

import java.util.Locale;

public class StatisticChallengeAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Type codes. Any value other than HEADER_ITEM produces a month row in onCreateViewHolder.
     */
    private final int HEADER_ITEM = 0;
    private final int MONTH_STAT_ITEM = 1;
    private UserChallengeStatistic data;
    private OnMonthClickListener onMonthClickListener;
    /**
     * Read in MonthItemViewHolder.bind. The setter does not notify, so a change reaches only rows
     * bound afterwards.
     */
    private boolean isArrowDetailsVisible = true;

    public void setIsArrowDetailsVisible(boolean isArrowDetailsVisible) {
        this.isArrowDetailsVisible = isArrowDetailsVisible;
    }

    public void setData(UserChallengeStatistic data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_ITEM) {
            return new HeaderStatisticChallengeViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.view_holder_stat_header, parent, false));
        }

        return new MonthItemViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_holder_stat_month, parent, false));
    }

    /**
     * Takes a history index, not an adapter position; the value passed to OnMonthClickListener is
     * already that index.
     */
    public HistorySummary getHistoryData(int position) {
        return data.getHistory().get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER_ITEM:
                HeaderStatisticChallengeViewHolder headerVh = (HeaderStatisticChallengeViewHolder) holder;
                Resources res = holder.itemView.getContext().getResources();

                // With a monthly summary, both month layouts are shown and column 1 is filled.
                // mTvPrediction2 is also set here, but it is overwritten below whenever an overall
                // summary exists.
                if (data.getMonthlySummary() != null) {
                    headerVh.monthSummaryLayout.setVisibility(View.VISIBLE);
                    headerVh.monthSummaryLayout2.setVisibility(View.VISIBLE);
                    headerVh.mTvAccuracy1.setText(String.format(Locale.getDefault(), "%d%%", data.getMonthlySummary().getAccuracy()));
                    int predictions = data.getMonthlySummary().getPredictions();
                    int points = data.getMonthlySummary().getPoints();
                    headerVh.mTvPredictionVal1.setText(String.valueOf(predictions));
                    headerVh.mTvPrediction1.setText(res.getQuantityString(R.plurals.StatsAndRatingspredictions, predictions));
                    headerVh.mTvPrediction2.setText(res.getQuantityString(R.plurals.StatsAndRatingspredictions, predictions));
                    headerVh.mTvPointsVal1.setText(String.valueOf(points));
                    headerVh.mTvPoints1.setText(res.getQuantityString(R.plurals.Generalpoints, points));

                    headerVh.mTvRating1.setText(String.valueOf(data.getMonthlySummary().getRating()));
                    headerVh.showPieChartPercentValue(data.getMonthlySummary().getAccuracy(), headerVh.mPieChart1);

                } else {
                    headerVh.monthSummaryLayout.setVisibility(View.GONE);
                    headerVh.monthSummaryLayout2.setVisibility(View.GONE);
                }

                if (data.getOverallSummary() != null) {
                    headerVh.overallSummaryLayout.setVisibility(View.VISIBLE);
                    // Without a monthly summary, the labels are retitled and both prediction
                    // labels take the overall count, so 5 overall predictions gives the plural
                    // form for 5.
                    if (data.getMonthlySummary() == null) {
                        headerVh.allTimeLabel.setText(R.string.StatsAndRatingsrating_title);
                        headerVh.bottomHistoryLabel.setText(R.string.StatsAndRatingshistory_of_answers_title);
                        headerVh.mTvPrediction1.setText(res.getQuantityString(R.plurals.StatsAndRatingspredictions, data.getOverallSummary().getPredictions()));
                        headerVh.mTvPrediction2.setText(res.getQuantityString(R.plurals.StatsAndRatingspredictions, data.getOverallSummary().getPredictions()));
                    }
                    headerVh.mTvAccuracy2.setText(String.format(Locale.getDefault(), "%d%%", data.getOverallSummary().getAccuracy()));
                    int predictions = data.getOverallSummary().getPredictions();
                    int points = data.getOverallSummary().getPoints();
                    headerVh.mTvPredictionVal2.setText(String.valueOf(predictions));
                    // This block runs after the monthly one, so with both summaries present
                    // mTvPrediction2 ends with the overall plural and mTvPrediction1 keeps the
                    // monthly one. For example, 1 monthly and 5 overall give the forms for 1 and
                    // 5.
                    headerVh.mTvPrediction2.setText(res.getQuantityString(R.plurals.StatsAndRatingspredictions, predictions));
                    headerVh.mTvPointsVal2.setText(String.valueOf(points));
                    headerVh.mTvPoints2.setText(res.getQuantityString(R.plurals.Generalpoints, points));
                    headerVh.mTvRating2.setText(String.valueOf(data.getOverallSummary().getRating()));
                    headerVh.showPieChartPercentValue(data.getOverallSummary().getAccuracy(), headerVh.mPieChart2);
                } else {
                    headerVh.overallSummaryLayout.setVisibility(View.GONE);
                }

                break;

            case MONTH_STAT_ITEM:
                MonthItemViewHolder monthItemVh = (MonthItemViewHolder) holder;
                // The row reads history index position - 1. Its title must be non-null because
                // toLowerCase is called on it, and a title of "all" in any letter case sets the
                // isOverall argument.
                monthItemVh.bind(data.getHistory().get(position - 1).getTitle(),
                        data.getHistory().get(position - 1).getPoints(),
                        String.valueOf(data.getHistory().get(position - 1).getRating()),
                        "all".equals(data.getHistory().get(position - 1).getTitle().toLowerCase()),
                        data.getHistory().get(position - 1).getPredictions());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With no data there are no rows at all, not even the header.
        if (data == null)
            return 0;

        // The header row counts even when the history list is null; 3 history entries give 4 rows.
        int itemsCount = 1;
        if (data.getHistory() != null)
            itemsCount += data.getHistory().size();

        return itemsCount;
    }


    public OnMonthClickListener getOnMonthClickListener() {
        return onMonthClickListener;
    }

    public void setOnMonthClickListener(OnMonthClickListener onMonthClickListener) {
        this.onMonthClickListener = onMonthClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_ITEM : MONTH_STAT_ITEM;
    }

    public interface OnMonthClickListener {
        /**
         * Receives the history index of the clicked row.
         */
        void onClick(int position);
    }

    /**
     * Declared as an inner class rather than static, so it can read the adapter's arrow flag and
     * click listener.
     */
    class MonthItemViewHolder extends ViewHolder implements View.OnClickListener {
        @Nullable
        @BindView(R.id.tvRank)
        public TextView mTvRank;

        @Nullable
        @BindView(R.id.tvDate)
        public TextView mTvDate;

        @Nullable
        @BindView(R.id.tvPlace)
        public TextView mTvPlace;

        @Nullable
        @BindView(R.id.ivGoToDetail)
        public ImageView mIvGoToDetail;
        /**
         * Copied in bind so that onClick can ignore rows with no predictions.
         */
        private int predictions;

        public MonthItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields. bind dereferences all four, so the row layout must
            // contain every id.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored when the row has no predictions or no listener is set. The arrow
            // flag has no effect on clicking.
            if (getOnMonthClickListener() != null && predictions > 0)
                getOnMonthClickListener().onClick(getAdapterPosition() - 1);
        }

        public void bind(String title, int points, String rank, boolean isOverall, int predictions) {
            this.predictions = predictions;

            Context context = itemView.getContext();

            mTvDate.setText(title);
            // Shows the prediction count followed by a slash, so 12 gives "12 / ".
            mTvPlace.setText(String.format("%s / ", String.valueOf(predictions)));
            // Puts a localized helper string and a space in front of the rank.
            mTvRank.setText(String.format(Locale.getDefault(), "%s %s", context.getResources().getString(R.string.Helpersnumb_helper), rank));

            // The arrow is hidden when the row has no predictions or when arrows are switched off
            // for the adapter.
            mIvGoToDetail.setVisibility(predictions == 0 || !isArrowDetailsVisible ? View.GONE : View.VISIBLE);
        }
    }
}
