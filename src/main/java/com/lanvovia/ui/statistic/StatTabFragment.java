/*
 * Shows one challenge's statistics as a vertical list of month summaries. newInstance packs the
 * tab data and a session-user flag into the fragment arguments. onCreateView reads them back,
 * configures the adapter and wires a month-click listener. Taps open the detail screen only for
 * the session user, passing the summary's date, title, points, predictions and accuracy as intent
 * extras.
 */
package com.lanvovia.ui.statistic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.domain.statistics.HistorySummary;
import com.lanvovia.ui.statistic.adapters.StatisticChallengeAdapter;
import com.lanvovia.ui.statistic.details.StatDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class StatTabFragment extends Fragment implements IStatContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key for the serialized StatisticTabData; the flag uses the literal key
     * "is_session_user".
     */
    private static final String STAT_DATA = "STAT_DATA";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private StatisticChallengeAdapter adapter;
    private boolean isSessionUser;

    /**
     * Fragment arguments survive re-creation of the fragment, which is why the data travels in the
     * bundle.
     */
    public static StatTabFragment newInstance(StatisticTabData data, boolean isSessionUser) {
        Bundle args = new Bundle();
        args.putSerializable(STAT_DATA, data);
        args.putBoolean("is_session_user", isSessionUser);

        StatTabFragment fragment = new StatTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflaterNotUsed, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with RatingTheme layered over the activity's theme instead of using the
        // inflater passed in.
        Context context = new ContextThemeWrapper(getActivity(), R.style.RatingTheme);  // mix themes
        LayoutInflater inflater = inflaterNotUsed.cloneInContext(context);

        View view = inflater.inflate(R.layout.fragment_statistic_tab, container, false);
        ButterKnife.bind(this, view);

        // Expects arguments to be set, which means the fragment was created through newInstance.
        isSessionUser = getArguments().getBoolean("is_session_user");
        final StatisticTabData data = (StatisticTabData) getArguments().getSerializable(STAT_DATA);


        adapter = new StatisticChallengeAdapter();
        // Detail arrows appear only for the session user, matching the click filter below.
        adapter.setIsArrowDetailsVisible(isSessionUser);
        adapter.setOnMonthClickListener(new StatisticChallengeAdapter.OnMonthClickListener() {
            @Override
            public void onClick(int position) {
                HistorySummary summary = adapter.getHistoryData(position);

                // The challenge id comes from the captured tab data, so every month in this list
                // shares it.
                String challengeId = data.getStatistic().getChallengeId();
                // For other users, tapping a month opens nothing.
                if (isSessionUser) {
                    onMonthClick(challengeId, summary);
                }

            }
        });
        adapter.setData(data.getStatistic());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        return view;
    }

    public void setData(boolean isSessionUser, String message) {

    }

    private void onMonthClick(String challengeId, HistorySummary summary) {
        String tab;
        if (summary.getDate() != null) {
            tab = new SimpleDateFormat("yyyy-MM").format(summary.getDate());
        } else {
            tab = String.format("%s #%d", summary.getTitle().toUpperCase(), summary.getRating());
        }

        Intent intent = new Intent(getContext(), StatDetailActivity.class);

        // Unlike the presenter's version, this title is upper-cased; for example, "May", label L
        // and rating 3 give "MAY, L3".
        String title = String.format("%s, %s%s", summary.getTitle().toUpperCase(), getContext().getString(R.string.Helpersnumb_helper), summary.getRating());

        // DATE uses yyyy-MM-dd in Locale.US and is left out when the summary has no date, so the
        // receiving screen must treat it as optional.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if (summary.getDate() != null)
            intent.putExtra("DATE", sdf.format(summary.getDate()));
        intent.putExtra("TITLE", title);
        intent.putExtra("CHALLENGE_ID", challengeId);
        intent.putExtra("POINTS", summary.getPoints());
        intent.putExtra("CHALLENGE_ID", challengeId);
        intent.putExtra("PREDICTIONS", summary.getPredictions());
        intent.putExtra("ACCURACY", String.valueOf(summary.getAccuracy().intValue()));

        // Starts the activity from the fragment's host context, so no new-task flag is set here.
        getContext().startActivity(intent);
    }

    @Override
    public void onRefresh() {
    }
}
