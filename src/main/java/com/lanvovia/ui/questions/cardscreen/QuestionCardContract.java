/*
 * Defines the question card screen's view and presenter: the view shows the question, results and
 * failures, and the presenter receives user events and publishes question changes as LiveData.
 */
package com.lanvovia.ui.questions.cardscreen;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.QuestionAnswer;
import com.lanvovia.ui.base.BaseContract;

public interface QuestionCardContract extends BaseContract {


    interface View extends BaseContract.View {
        void setQuestion(Question question);
        void showSwipeOnboarding();
        /**
         * The activity's implementation turns the state string into the result data URI.
         */
        void closeActivity(String state);
        void showFailedForecastMessage(String message, Question question);
    }


    interface Presenter extends BaseContract.Presenter<View> {
        void setQuestions(@NonNull Question questions);
        void logSwipeOnboarding();
        void logCloseOnBoarding();
        void onHelpClick();
        void onRemind(boolean state);
        void onBackPressed();
        void logSwipe(boolean swipeUp);
        void onViewQuestinLinkClick(String url, String target);
        /**
         * The activity observes this to rebind the card whenever the question changes.
         */
        LiveData<Question> getQuestionLiveData();
        void onForecast(QuestionAnswer answer, Question question);
    }

}
