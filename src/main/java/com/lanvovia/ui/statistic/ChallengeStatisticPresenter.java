/*
 * Presenter for one statistics tab, holding the StatisticTabData it was built with. Month clicks
 * are looked up in that data's history list.
 */
package com.lanvovia.ui.statistic;

import com.lanvovia.domain.statistics.HistorySummary;
import com.lanvovia.ui.base.BasePresenter;

public class ChallengeStatisticPresenter extends BasePresenter<ChallengeStatisticContract.View> implements ChallengeStatisticContract.Presenter {
    private final StatisticTabData data;

    public ChallengeStatisticPresenter(StatisticTabData data) {
        this.data = data;
    }

    @Override
    public void onMonthClick(int position) {
        // The position is used directly as the index into the history list, so it must lie within
        // that list's size.
        HistorySummary summary = data.getStatistic().getHistory().get(position);
    }
}
