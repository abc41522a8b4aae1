package com.lanvovia.ui.views.forecast.forecasts;

import com.lanvovia.domain.questions.QuestionAnswer;

/**
 * A forecast made on a question card; it gives the answer body that is sent to the server.
 */
public abstract class Forecast {

    public abstract QuestionAnswer getQuestionAnswer();
}
