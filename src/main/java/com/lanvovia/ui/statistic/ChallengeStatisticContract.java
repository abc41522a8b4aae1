/*
 * Contract for a challenge statistics screen. The view can open detailed statistics for a
 * challenge id and topic id, and the presenter receives month clicks by index.
 */
package com.lanvovia.ui.statistic;

import com.lanvovia.ui.base.BaseContract;

public interface ChallengeStatisticContract extends BaseContract {
    interface View extends BaseContract.View{
        void openDetailsStatistic(String challengeId, String topicId);
    }
    interface Presenter extends BaseContract.Presenter<View>{
        void onMonthClick(int monthIndex);
    }
}
