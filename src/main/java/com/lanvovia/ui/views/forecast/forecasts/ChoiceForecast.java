/*
 * Holds the chosen option ids and turns them into a QuestionAnswer that carries them as the ninth
 * argument, with every other answer argument null.
 */
package com.lanvovia.ui.views.forecast.forecasts;

import com.lanvovia.domain.questions.QuestionAnswer;

public class ChoiceForecast extends Forecast {
    private final String[] optionIds;

    public ChoiceForecast(String[] optionIds) {
        // The array reference is stored without a copy.
        this.optionIds = optionIds;
    }

    @Override
    public QuestionAnswer getQuestionAnswer() {
        return new QuestionAnswer(null, null, null, null, null, null, null, null, optionIds, 0);
    }
}
