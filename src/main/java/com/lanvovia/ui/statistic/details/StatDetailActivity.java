/*
 * Shows one statistic period's prediction list. onCreate reads the title, points, prediction count
 * and accuracy from the launching Intent, then sets up the toolbar and a RecyclerView that starts
 * with no adapter. initPresenter builds a StatDetailPresenter from the DATE and CHALLENGE_ID
 * extras and observes its row LiveData. Each non-null row replaces the list adapter, which gets
 * the Intent totals along with the row's statistics. Question taps from the adapter come back
 * through onQuestionClick and are passed to the presenter.
 */
package com.lanvovia.ui.statistic.details;

import android.arch.lifecycle.Observer;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.lanvovia.R;
import com.lanvovia.data.impl.db.StatisticDetailsRepositoryRow;
import com.lanvovia.ui.base.BaseActivity;
import com.lanvovia.ui.statistic.adapters.StatDetailListAdapter;

public class StatDetailActivity
        extends BaseActivity<StatDetailContract.View, StatDetailContract.Presenter>
        implements StatDetailContract.View, StatDetailListAdapter.OnQuestionClickListener {

    /**
     * Rebuilt and swapped in on every non-null row emission.
     */
    StatDetailListAdapter mAdapter;
    private int mPredictions;
    private int points;
    private int accuracy;
    private String mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stat_detail);
        // getStringExtra already yields null when there are no extras, so mTitle stays null either
        // way; the int extras below default to 0 when absent.
        if (getIntent().getExtras() != null) {
            mTitle = getIntent().getStringExtra("TITLE");
        }
        points = getIntent().getIntExtra("POINTS", 0);
        mPredictions = getIntent().getIntExtra("PREDICTIONS", 0);
        // ACCURACY arrives as a String of whole percent: "87" becomes 87, an absent extra leaves 0.
        if (getIntent().getStringExtra("ACCURACY") != null) {
            accuracy = Integer.parseInt(getIntent().getStringExtra("ACCURACY"));
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(mTitle);
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Runs after setDisplayHomeAsUpEnabled(true), which gives the toolbar the navigation icon
        // that is tinted white here.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white),
                                                   PorterDuff.Mode.SRC_ATOP);

        RecyclerView rvPredictions = findViewById(R.id.rvPredictions);

        rvPredictions.setLayoutManager(new LinearLayoutManager(this));
        // The divider draws the item_separator drawable between rows of the vertical list in place
        // of the default divider.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                                                                         DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(
                ContextCompat.getDrawable(this, R.drawable.item_separator)
                                  );
        rvPredictions.addItemDecoration(itemDecoration);
    }

    @Override
    protected StatDetailContract.Presenter initPresenter() {
        String mDate = getIntent().getStringExtra("DATE");
        String challengeId = getIntent().getStringExtra("CHALLENGE_ID");
        StatDetailPresenter statDetailPresenter = new StatDetailPresenter(mDate, challengeId);

        statDetailPresenter.getStatisticDetailsRepositoryLiveData().observe(this,
                new Observer<StatisticDetailsRepositoryRow>() {
            @Override
            public void onChanged(@Nullable StatisticDetailsRepositoryRow statisticDetailsRepositoryRow) {
                // A null row is ignored, so whatever adapter is already attached stays in place.
                if (statisticDetailsRepositoryRow == null) return;

                RecyclerView rvPredictions = findViewById(R.id.rvPredictions);
                // LiveData delivers to this observer only while the activity is at least started,
                // so onCreate has already filled points, mPredictions and accuracy when this runs.
                mAdapter = new StatDetailListAdapter(
                        statisticDetailsRepositoryRow.getStatistics(),
                        points,
                        mPredictions,
                        accuracy
                );
                mAdapter.setOnQuestionClickListener(StatDetailActivity.this);
                rvPredictions.setAdapter(mAdapter);
            }
        });

        return statDetailPresenter;
    }

    @Override
    public void onQuestionClick(String questionId) {
        getPresenter().onQuestionClick(questionId);
    }
}
