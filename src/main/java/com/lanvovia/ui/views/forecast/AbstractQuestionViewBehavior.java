package com.lanvovia.ui.views.forecast;

import android.view.View;

import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.views.forecast.forecasts.Forecast;

/**
 * Base of the per-type behaviours that QuestionView hosts: it holds the question, works out its
 * QuestionState and reports back to the view through a BehaviorListener.
 */
public abstract class AbstractQuestionViewBehavior {

    public enum QuestionState {
        ACTIVE,
        EDITABLE,
        NO_EDITABLE,
        AWAITING_RESULT_NO_FORECASTED,
        AWAITING_RESULT_FORECASTED,
        RESULT_ANNOUNCED_NO_FORECASTED,
        RESULT_ANNOUNCED_FORECASTED,
        UNKNOWN
    }

    public interface BehaviorListener {
        void onForecast(Forecast forecast);

        void onQuestionChanged(boolean isRebind);

        void onEditModeChanged();

        void onUpdateTimer(String timer, String label);

        void onFocusInput();
    }

    private Question question;
    private boolean editMode;
    private BehaviorListener onBehaviorListener;

    public AbstractQuestionViewBehavior(Question question) {
        this.question = question;
    }

    public abstract int getStateLayoutId();

    public abstract void onViewCreated(View view);

    public abstract void onBindData(boolean isShowForecastedMessage, boolean isQuestionChanged);

    public Question getQuestion() {
        return question;
    }

    /**
     * The rule of QuestionListAdapter.getState; in edit mode an editable question is shown as
     * ACTIVE, so its input layout comes back for a new forecast.
     */
    public QuestionState getState() {
        if (question == null) return QuestionState.UNKNOWN;
        if (question.getFinishForecastDate().getTime() - System.currentTimeMillis() > 0) {
            if (question.getUserAnswers() != null && question.isEditable())
                return editMode ? QuestionState.ACTIVE : QuestionState.EDITABLE;
            else if (question.getUserAnswers() != null)
                return QuestionState.NO_EDITABLE;
            return QuestionState.ACTIVE;
        }
        if (question.getUserAnswers() != null && question.getRightAnswers() == null)
            return QuestionState.AWAITING_RESULT_FORECASTED;
        else if (question.getUserAnswers() == null && question.getRightAnswers() == null)
            return QuestionState.AWAITING_RESULT_NO_FORECASTED;
        else if (question.getUserAnswers() != null)
            return QuestionState.RESULT_ANNOUNCED_FORECASTED;
        return QuestionState.RESULT_ANNOUNCED_NO_FORECASTED;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public BehaviorListener getOnBehaviorListener() {
        return onBehaviorListener;
    }

    public void setOnBehaviorListener(BehaviorListener onBehaviorListener) {
        this.onBehaviorListener = onBehaviorListener;
    }

    /**
     * Takes the question the server sent back and lets the view rebuild the state layout; a
     * question answered anew leaves edit mode. The flag tells a first forecast (true) from a
     * changed one (false).
     */
    public void updateQuestion(Question question) {
        boolean isFirstForecast = this.question == null || this.question.getUserAnswers() == null;
        this.question = question;
        editMode = false;
        if (onBehaviorListener != null) onBehaviorListener.onQuestionChanged(isFirstForecast);
    }

    /**
     * Makes the inputs editable again after a failed send. A behaviour that locks its inputs on a
     * send unlocks them, so the values that were sent stay in them; here the state layout is
     * rebuilt.
     */
    public void setEditable() {
        if (onBehaviorListener != null) onBehaviorListener.onQuestionChanged(false);
    }
}
