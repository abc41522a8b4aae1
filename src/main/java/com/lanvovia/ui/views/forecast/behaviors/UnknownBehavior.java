/*
 * Placeholder behavior: it returns layout id 0 for every state and does nothing when its view is
 * created or its data is bound.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.view.View;

import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior;

public class UnknownBehavior extends AbstractQuestionViewBehavior{

    public UnknownBehavior(Question question) {
        super(question);
    }
    @Override
    public int getStateLayoutId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view) {

    }

    @Override
    public void onBindData(boolean changed, boolean forecasted) {

    }
}
