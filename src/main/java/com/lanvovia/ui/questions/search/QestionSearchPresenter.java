/*
 * Presenter for the question search screen. On construction it is injected from the app component,
 * creates a question repository for the given type, and clears that repository's search questions.
 * It then stores the query and type.
 */
package com.lanvovia.ui.questions.search;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.QuestionType;
import com.lanvovia.repository.questions.QuestionsRepository;
import com.lanvovia.ui.base.BasePresenter;

public class QestionSearchPresenter extends BasePresenter<QestionSearchContract.View> implements QestionSearchContract.Presenter {

    private QuestionsRepository questionRepository;
    private String query;
    private QuestionType questionType;

    public QestionSearchPresenter(String query, QuestionType questionType) {
        LanvoviaApp.getAppComponent().inject(this);
        questionRepository = new QuestionsRepository(questionType);
        questionRepository.clearSearchQuestions();
        this.query = query;
        this.questionType = questionType;
    }
}
