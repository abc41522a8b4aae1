/*
 * Gives date questions a behavior with no state layout whose hooks do nothing.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.view.View;

import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior;

/**
 * Type of questions without any editing comportment
 */
public class DateBehavior extends AbstractQuestionViewBehavior {

    public DateBehavior(Question question) {
        super(question);
    }

    @Override
    public int getStateLayoutId() {
        // Returns 0 in every state, unlike BooleanBehavior's per-state layouts.
        return 0;
    }

    @Override
    public void onViewCreated(View parent) {

    }

    @Override
    public void onBindData(boolean isEditable, boolean hasForecast) {

    }

}
