/*
 * Defines the contract for the multi-card screen, where the view adds no methods and the presenter
 * provides the questions LiveData, the initial question and callbacks for card changes,
 * forecasting and loading more.
 */
package com.lanvovia.ui.questions.multicardscreen;

import android.arch.lifecycle.LiveData;

import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.base.BaseContract;

import java.util.List;

public interface MultiQuestionCardsContract extends BaseContract {
    interface View extends BaseContract.View{

    }
    interface Presenter extends BaseContract.Presenter<View>{
        @Deprecated
        LiveData<List<Question>> getQuestionsLiveData();
        /**
         * The activity calls this on each page selection, and directly when the first card is at
         * position 0.
         */
        void questionCardChanged(Question question);
        void onForecast();
        /**
         * The activity calls this when the second-to-last card is selected and load-more is still
         * on.
         */
        void loadmore();

        Question getInitQuestion();
    }
}
