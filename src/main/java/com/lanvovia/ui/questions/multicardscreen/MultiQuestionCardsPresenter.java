/*
 * Presenter for the swipeable question cards screen. It is built with the tapped question, the
 * feed type and an optional search query, and it takes its preferences and context from the app
 * component. The view observes getQuestionsLiveData for the pages and calls loadmore for more.
 * loadmore loads into the same repository that backs that stream, so new questions reach the pager
 * through it. getInitQuestion tells the view which card to show first.
 */
package com.lanvovia.ui.questions.multicardscreen;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.QuestionType;
import com.lanvovia.data.questions.filters.FiltersManager;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.repository.questions.QuestionsRepository;
import com.lanvovia.ui.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * Pages through the same stored list as the list screen it was opened from (search results, or the
 * active or past feed), so the position it returns matches that list.
 */
public class MultiQuestionCardsPresenter extends BasePresenter<MultiQuestionCardsContract.View>
        implements MultiQuestionCardsContract.Presenter {

    @Inject
    SharedPreferences pref;

    @Inject
    Context context;

    private final Question initQuestion;
    private final QuestionType questionType;
    private final String searchQuery;
    private final QuestionsRepository questionsRepository;

    public MultiQuestionCardsPresenter(Question question, QuestionType questionViewType, String searchQuery) {
        // The presenter injects itself here, so pref and context are set before any other field is
        // assigned.
        LanvoviaApp.getAppComponent().inject(this);
        this.initQuestion = question;
        this.questionType = questionViewType;
        this.searchQuery = searchQuery;
        // The repository is created per presenter for the given feed type, and both the stream and
        // loadmore use this one instance.
        this.questionsRepository = new QuestionsRepository(questionViewType);
    }

    @Override
    public LiveData<List<Question>> getQuestionsLiveData() {
        // Any non-null query, even an empty one, selects the search list, whatever the feed type.
        if (searchQuery != null) {
            return questionsRepository.getSearchQuestionsLiveData();
        }
        // Any type other than ACTIVE reads the past list.
        return questionType == QuestionType.ACTIVE ?
                questionsRepository.getActiveQuestionsLiveData() : questionsRepository.getPastQuestionsLiveData();
    }

    @Override
    public void questionCardChanged(Question question) {
    }

    @Override
    public void onForecast() {
    }

    @Override
    public void loadmore() {
        // A new FiltersManager is made on each call, and the saved filter of the current tab is
        // passed with the query; the null and false arguments go to the repository unchanged.
        FiltersManager filtersManager = new FiltersManager();
        questionsRepository.loadQuestions(null, false, searchQuery, questionType == QuestionType.ACTIVE ?
                filtersManager.getActiveFilter() : filtersManager.getPastFilter());
    }

    @Override
    public Question getInitQuestion() {
        return initQuestion;
    }
}
