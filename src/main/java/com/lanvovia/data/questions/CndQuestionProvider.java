/*
 * Implements QuestionProvider on top of the injected LanvoviaApi, running each call synchronously
 * with execute() and returning its body(). loadQuestions turns a Filter into request parameters,
 * while forecast and loadQuestion pass their arguments straight through.
 */
package com.lanvovia.data.questions;

import android.support.annotation.NonNull;

import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.QuestionAnswer;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

public class CndQuestionProvider implements QuestionProvider {
    @Inject
    LanvoviaApi api;

    /**
     * The api field is filled here through the shared component, so it is set before any load can
     * run.
     */
    public CndQuestionProvider(){
        ComponentBuilder.getComponent().inject(this);
    }

    /**
     * The mapped state goes into the first state slot for active questions and the second for past
     * ones, leaving the other null. The sort flag is sent only for past questions: true when
     * sorting by RESULT_DATE, false otherwise. Both cursor ids are forwarded unchanged.
     */
    @Override
    public List<Question> loadQuestions(Filter filter, String query, String lastQuestionId, String lastNotAnsweredQuestionId, boolean isPast) throws IOException{
        String filterState = filterStateToString(filter.getState());
        return api.loadQuestions(
                isPast,
                isPast ? null : filterState,
                isPast ?  filterState : null,
                query,
                isPast ? Boolean.valueOf(filter.getSort() == Filter.Sort.RESULT_DATE) : null,
                lastQuestionId,
                lastNotAnsweredQuestionId,
                filter.getSelectedChallengeIds()).
                execute().body();
    }

    @Override
    public Question forecast(QuestionAnswer answer, String id) throws IOException {
        return api.forecast(id, answer).execute().body();
    }

    @Override
    public Question loadQuestion(@NonNull String questionId) throws IOException {
        return api.loadQuestion(questionId).execute().body();
    }

    /**
     * Maps each listed state to its request string, for example ANSWERED to onlyAnswered; a state
     * outside these cases yields null, and a null state throws NullPointerException at the switch.
     */
    private String filterStateToString(Filter.QuestionState state) {
        String filterState = null;

        switch (state) {
            case ALL:
                filterState = "All";
                break;
            case ACCURATE:
                filterState = "onlyAccurate";
                break;
            case ANSWERED:
                filterState = "onlyAnswered";
                break;
            case INACCURATE:
                filterState = "onlyInaccurate";
                break;
            case NOT_ANSWERED:
                filterState = "onlyNotAnswered";
                break;
            case AWAITING_RESULTS:
                filterState = "onlyAwaitingResults";
                break;
        }
        return filterState;
    }
}
