/*
 * Holds a lower and an upper bound and turns them into a QuestionAnswer that carries them as its
 * second and third arguments, with the other answer arguments null.
 */
package com.lanvovia.ui.views.forecast.forecasts;

import com.lanvovia.domain.questions.QuestionAnswer;

public class MinMaxForecast extends Forecast {
    private final double min;
    private final double max;

    /**
     * The bounds are stored in the order given; nothing here orders or checks them.
     */
    public MinMaxForecast(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public QuestionAnswer getQuestionAnswer() {
        return new QuestionAnswer(null, min, max, null, null, null, null, null, null, 0);
    }
}
