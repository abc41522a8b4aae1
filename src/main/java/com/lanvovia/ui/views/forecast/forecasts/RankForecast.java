/*
 * Holds two id arrays, the ranked answer ids and the initial order ids, and passes both to a
 * QuestionAnswer as its fifth and sixth arguments.
 */
package com.lanvovia.ui.views.forecast.forecasts;

import com.lanvovia.domain.questions.QuestionAnswer;

public class RankForecast extends Forecast {
    private final String[] rankAnswerIds;
    private final String[] rankInitialOrderIds;

    /**
     * Both array references are kept without a copy, in the argument order that getQuestionAnswer
     * forwards.
     */
    public RankForecast(String[] rankAnswerIds, String[] rankInitialOrderIds) {
        this.rankAnswerIds = rankAnswerIds;
        this.rankInitialOrderIds = rankInitialOrderIds;
    }

    @Override
    public QuestionAnswer getQuestionAnswer() {
        return new QuestionAnswer(null, null, null, null, rankAnswerIds, rankInitialOrderIds, null, null, null, 0);
    }
}
