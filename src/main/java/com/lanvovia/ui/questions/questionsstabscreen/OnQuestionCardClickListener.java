package com.lanvovia.ui.questions.questionsstabscreen;

import android.view.View;

import com.lanvovia.domain.questions.Question;

/**
 * Clicks on a question card of the list adapters: the timer, the card itself and its reminder bell.
 */
public interface OnQuestionCardClickListener {
    void onTimerClick(int position, boolean checked);

    void onCardClick(Question question, View view);

    void onReminderClick(Question question, boolean isChecked);
}
