/*
 * Maps each DataProvider call onto one LanvoviaApi call, runs it with execute() on the caller's
 * thread and returns the response body, letting IOException propagate to the caller. loadQuestions
 * also turns the filter into request parameters, routing the state string and the sort flag by the
 * isShortQuestion mode.
 */
package com.lanvovia.data.impl;

import com.lanvovia.data.DataProvider;
import com.lanvovia.data.impl.network.LanvoviaApi;
import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.QuestionAnswer;
import com.lanvovia.domain.ratings.UserChallengeRating;

import java.io.IOException;
import java.util.List;

/**
 * This is using in cases when you don't want to use any cache
 */

@Deprecated
class ServerDataProvider implements DataProvider {

    /**
     * Package-visible and not set by the constructor, so it must be assigned before any load or
     * forecast call.
     */
    LanvoviaApi api;

    public ServerDataProvider() {}

    @Override
    public List<UserChallengeRating> loadRatings(boolean isFull) throws IOException {
        return api.loadRatings(isFull).execute().body();
    }

    @Override
    public List<Question> loadQuestions(Filter filter,
                                        String text,
                                        String uid,
                                        String relevantQuestionId,
                                        boolean isShortQuestion) throws IOException
    {
        // Example: state ANSWERED gives "onlyAnswered". With isShortQuestion true it goes in
        // filterAllEvents and filterArchived is null; with false it goes in filterArchived and
        // filterAllEvents is null. The sort flag is sent only in short mode, true just when the
        // sort is RESULT_DATE. Repository passes isPast here, so past lists use short mode.
        String state = filterStateToString(filter.getState());
        String filterArchived = isShortQuestion
                ? null
                : state;
        String filterAllEvents = isShortQuestion
                ? state
                : null;
        Boolean isSortByResultDate = isShortQuestion
                ? filter.getSort() == Filter.Sort.RESULT_DATE
                : null;
        return api.loadQuestions(
                isShortQuestion,
                filterArchived,
                filterAllEvents,
                text,
                isSortByResultDate,
                uid,
                relevantQuestionId,
                filter.getSelectedChallengeIds()
        ).execute().body();
    }

    @Override
    public Question forecast(QuestionAnswer questionAnswer, String questionId) throws IOException
    {
        return api.forecast(questionId, questionAnswer).execute().body();
    }

    /**
     * A null state throws NullPointerException at the switch; a state with no case returns null,
     * which loadQuestions passes on as the parameter value.
     */
    private String filterStateToString(Filter.QuestionState state) {
        switch (state) {
            case ALL:
                return "All";
            case ACCURATE:
                return "onlyAccurate";
            case ANSWERED:
                return "onlyAnswered";
            case INACCURATE:
                return "onlyInaccurate";
            case NOT_ANSWERED:
                return "onlyNotAnswered";
            case AWAITING_RESULTS:
                return "onlyAwaitingResults";
        }
        return null;
    }
}
