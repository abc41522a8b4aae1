/*
 * Callback pair that reports whether a forecast on a Question succeeded or failed, with the
 * failure carrying a message.
 */
package com.lanvovia.data.impl;

import com.lanvovia.domain.questions.Question;

public interface OnForecastListener {
    void onForecastSuccess(Question question);
    void onForecastFailed(String message, Question question);
}
