/*
 * Holds one price and turns it into a QuestionAnswer that carries it as the fourth argument, with
 * the other answer arguments null.
 */
package com.lanvovia.ui.views.forecast.forecasts;

import com.lanvovia.domain.questions.QuestionAnswer;

public class OnePriceForecast extends Forecast {
    private final double price;

    public OnePriceForecast(double price) {
        this.price = price;
    }

    @Override
    public QuestionAnswer getQuestionAnswer() {
        return new QuestionAnswer(null, null, null, price, null, null, null, null, null, 0);
    }
}
