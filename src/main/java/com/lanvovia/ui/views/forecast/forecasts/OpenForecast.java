/*
 * Holds free text and turns it into a QuestionAnswer that carries it as the eighth argument, with
 * the other answer arguments null.
 */
package com.lanvovia.ui.views.forecast.forecasts;

import com.lanvovia.domain.questions.QuestionAnswer;

public class OpenForecast extends Forecast {
    private final String text;

    public OpenForecast(String text) {
        // The text is passed on unchanged, whether it is null or empty.
        this.text = text;
    }

    @Override
    public QuestionAnswer getQuestionAnswer() {
        return new QuestionAnswer(null, null, null, null, null, null, null, text, null, 0);
    }
}
