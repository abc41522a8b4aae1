/*
 * Declares both sides of the question list screen. View holds what the presenter drives: progress
 * indicators, the filter icon and dialog, connection notices, opening a card and changes to single
 * rows. Presenter holds what the fragment calls on user actions such as search, refresh, filter,
 * reminder and card click. It also exposes the data the list reads: the paging DataSource.Factory
 * and LiveData streams for loading state and filter changes.
 */
package com.lanvovia.ui.questions.questionsstabscreen;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.support.v4.util.Pair;

import com.lanvovia.data.ProcessState;
import com.lanvovia.data.QuestionType;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.base.BaseContract;

import java.util.Date;

/**
 * Contract for one paged question list (a feed tab or the search results), as
 * QuestionListScreenFragment and QuestionListScreenPresenter implement it.
 */
public interface QuestionListScreenContract {

    interface View extends BaseContract.View {
        void resetIconFilterToDefault();

        void showFilterDialog(QuestionType questionType, Filter filter, Challenge[] challenges);

        /**
         * sharedViews pairs each view with a string name for the card transition; view is the card
         * that was tapped.
         */
        void openQuestionCard(Pair<android.view.View, String>[] sharedViews, Question question, android.view.View view);

        /**
         * Rows are removed by question id and replaced by the whole Question, so no full reload is
         * needed.
         */
        void deleteQuestion(String id);

        void updateQuestion(Question question);

        void showProgress();

        void hideProgress();

        void showLoadMoreProgress();

        void hideLoadMoreProgress();

        void animateInternetConnectionChangedPanel(boolean isConnected);

        void showInternetConnectionChangedSnackbar();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        LiveData<ProcessState> getLoadingQuestionState();

        void search(String query);

        void update();

        Filter getFilter();

        void onLoadMore(int page);

        void onConnectionChanged(boolean isConnected);

        void onRetryLoadData();

        /**
         * reminderIsActive is the reminder's state after the tap.
         */
        void onReminderClick(Question question, boolean reminderIsActive);

        DataSource.Factory<Integer, Question> getQuestionDataSourceFactory();

        void loadData();

        void onPullToRefresh();

        void onFilterMenuItemClick();

        void onFilterChanged(Filter filter);

        void onResetFilter();

        LiveData<Boolean> getFilterChangesLiveData();

        void onRemindFinishForecast(String questionId, boolean isReminderActive, Date remindDate);

        void onQuestionCardClick(Question question, android.view.View view);
    }
}
