/*
 * Holds one percent and turns it into a QuestionAnswer whose only answer argument that is set is
 * the first one.
 */
package com.lanvovia.ui.views.forecast.forecasts;

import com.lanvovia.domain.questions.QuestionAnswer;

public class BooleanForecast extends Forecast {
    private final int percent;

    public BooleanForecast(int percent) {
        this.percent = percent;
    }

    @Override
    public QuestionAnswer getQuestionAnswer() {
        // Every Forecast subclass shown passes the same trailing 0.
        return new QuestionAnswer(percent, null, null, null, null, null, null, null, null, 0);
    }
}
