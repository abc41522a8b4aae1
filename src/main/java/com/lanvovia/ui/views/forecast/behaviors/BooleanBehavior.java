/*
 * Drives the forecast area of a card for binary questions: it picks a state layout, binds the
 * optional views found in it, fills them for the current state and reports user actions to the
 * behavior listener. getStateLayoutId chooses the layout, onViewCreated binds the fields and
 * stores the context, and onBindData then fills the views from the stored user answer, right
 * answer and points. In the active state a percent ruler sets the forecast. The make button sends
 * a BooleanForecast and locks the ruler and button until setEditable reopens them.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.ValuePair;
import com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior;
import com.lanvovia.ui.views.forecast.forecasts.BooleanForecast;
import com.lanvovia.ui.views.ruler.PercentRulerView;

/**
 * Behavior for boolean question type
 */
class BooleanBehavior extends AbstractQuestionViewBehavior{

    /**
     * Every view field is optional because each state layout holds only some of these ids; fields
     * missing from the inflated layout stay null, and each onBindData case touches only the ones
     * it uses.
     */
    @Nullable
    @BindView(R.id.percent_value_label)
    TextView percentValueLabel;
    @Nullable
    @BindView(R.id.forecast_ruler)
    PercentRulerView ruler;
    @Nullable
    @BindView(R.id.edit_forecast_btn)
    AppCompatButton forecastBtn;
    @Nullable
    @BindView(R.id.forecast_title)
    TextView forecastTitle;
    @Nullable
    @BindView(R.id.user_answer)
    TextView userAnswer;
    @Nullable
    @BindView(R.id.real_answer)
    TextView realAnswer;
    @Nullable
    @BindView(R.id.your_answer_label)
    TextView answerLabel;
    @Nullable
    @BindView(R.id.forecast_msg_layout)
    LinearLayout forecastMsgLayout;
    @Nullable
    @BindView(R.id.probability_label)
    TextView probabilityLabel;
    @Nullable
    @BindView(R.id.made_forecast_message)
    TextView madeForecastMessage;

    /**
     * Comes from the bound parent view and is used to load strings in onBindData, so onViewCreated
     * must run before any binding.
     */
    private Context context;
    /**
     * Set true once a forecast is sent from the ruler and reset to false at the end of every
     * onBindData call.
     */
    private boolean isJustForecast;

    public BooleanBehavior(Question question) {
        super(question);
    }

    @Override
    public int getStateLayoutId() {
        // Four states share the editable layout, ACTIVE has its own and only
        // RESULT_ANNOUNCED_FORECASTED uses the result layout; AWAITING_RESULT_NO_FORECASTED and
        // any unlisted state get 0 instead of a layout resource.
        switch (getState()){
            case ACTIVE:
                return R.layout.view_behavior_boolean_active;
            case NO_EDITABLE:
            case EDITABLE:
                return R.layout.view_behavior_boolean_editable;
            case AWAITING_RESULT_NO_FORECASTED:
                return 0;
            case RESULT_ANNOUNCED_NO_FORECASTED:
            case AWAITING_RESULT_FORECASTED:
                return R.layout.view_behavior_boolean_editable;
            case RESULT_ANNOUNCED_FORECASTED:
                return R.layout.view_behavior_boolean_result;
            default:
                return 0;
        }
    }

    @Override
    public void onViewCreated(View parent) {
        // Binds the optional fields under parent; ids not in the inflated layout leave their
        // fields null.
        ButterKnife.bind(this, parent);
        this.context = parent.getContext();
    }

    /**
     * Get user answer to current great question
     * @param question current question
     * @return percent
     */
    private Integer getQuestionAnswer(Question question){
        // A null question, a null answer list or an empty one gives null; otherwise only the first
        // answer is read.
        if(question == null || question.getUserAnswers() == null  || question.getUserAnswers().size() == 0){
            return null;
        }
        else{
            try {
                // The first answer's value is parsed as a whole number, e.g. "70" gives 70, while
                // "70.5", a null value or an entry that is not a ValuePair throws and ends as a
                // logged null.
                return Integer.parseInt(((ValuePair) question.getUserAnswers().get(0)).getValue());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Get real answer to current great question
     * @param question current question
     * @return percent
     */
    private Integer getRealAnswer(Question question){
        if(question == null){
            return null;
        }
        // Unlike getQuestionAnswer, there is no check for a null or empty right-answer list first;
        // any exception is caught and yields null without logging.
        try {
            return Integer.parseInt(((ValuePair) question.getRightAnswers().get(0)).getValue());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onBindData(boolean hasForecast, boolean justForecast) {
        // AWAITING_RESULT_NO_FORECASTED has no case here, so binding in that state only resets the
        // flag at the end.
        switch (getState()){
            case ACTIVE: {
                forecastTitle.setText(context.getString(R.string.Questionbinary_helper));
                forecastBtn.setText(context.getString(R.string.Questionforecast_make));
                forecastBtn.setEnabled(ruler.getPercent() != 50);
                percentValueLabel.setText(String.format("%d", ruler.getPercent()));
                forecastBtn.setEnabled(true);
                ruler.setEditable(true);
                ruler.invalidate();
                // Keeps the label and button in step while dragging: moving to 63 shows 63 and
                // enables the button, and returning to 50 disables it again.
                ruler.setOnPercentRulerEventListener(new PercentRulerView.PercentRulerEventListener() {
                    @Override
                    public void onStartRuling() {

                    }

                    @Override
                    public void onChangedPercent(int percent) {
                        percentValueLabel.setText(String.format("%d", percent));
                        forecastBtn.setEnabled(percent != 50);
                    }

                    @Override
                    public void onStopRuling() {

                    }
                });
                // Here the button sends a new forecast, whereas in the editable state it only asks
                // for edit mode.
                forecastBtn.setOnClickListener(onForecastBtnClick);
                // This overrides the unconditional enable above, so the button starts disabled at
                // 50 and enabled at any other ruler value; it reads the ruler before any stored
                // answer is applied below.
                forecastBtn.setEnabled(ruler.getPercent() != 50);

                // A stored answer list restores the first answer into both the label and the
                // ruler, and the next check relabels the button as a reforecast.
                if(getQuestion().getUserAnswers() != null){
                    Integer percent = getQuestionAnswer(getQuestion());
                    percentValueLabel.setText(String.format("%d", percent));
                    ruler.setPercent(percent);
                }
                if(getQuestion().getUserAnswers() != null){
                    forecastBtn.setText(context.getString(R.string.Questionreforecast));
                }
                break;
            }
            case EDITABLE: {
                // Shows the stored percent; in this state the button only tells the listener to
                // switch to edit mode.
                Integer percent = getQuestionAnswer(getQuestion());
                percentValueLabel.setText(String.format("%d", percent));
                forecastBtn.setOnClickListener(onEditForecastBtnClick);

                // With a forecast the message row replaces the probability label, and justForecast
                // picks the made-forecast text for a fresh forecast or the answer-change title
                // otherwise.
                if(hasForecast){
                    forecastMsgLayout.setVisibility(View.VISIBLE);
                    probabilityLabel.setVisibility(View.GONE);
                    if(!justForecast){
                        madeForecastMessage.setText(R.string.Questionanswer_change_title);
                    }
                    else{
                        madeForecastMessage.setText(R.string.Feedstatus_made_forecast);
                    }
                }
                else{
                    forecastMsgLayout.setVisibility(View.GONE);
                    probabilityLabel.setVisibility(View.VISIBLE);
                }
                break;
            }
            case RESULT_ANNOUNCED_FORECASTED: {
                // Leaves early on a missing question, since every line below reads it.
                if(getQuestion() == null) break;
                Integer percent = getQuestionAnswer(getQuestion());
                userAnswer.setText(String.format("%d", percent));
                percent = getRealAnswer(getQuestion());
                realAnswer.setText(String.format("%d", percent));
                // Points of 0 or less colour the label as inaccurate and points above 0 as
                // accurate, e.g. 0 is inaccurate and 5 accurate; with no points the layout's
                // colour is kept.
                if(getQuestion().getPoints() != null){
                    answerLabel.setTextColor(getQuestion().getPoints() <= 0 ?
                            ContextCompat.getColor(answerLabel.getContext(), R.color.inaccurate) :
                            ContextCompat.getColor(answerLabel.getContext(), R.color.accurate));
                }

                if(forecastTitle != null && getQuestion().getPoints() != null){
                    // Math.abs unboxes getPoints(), so the title is only set when points are
                    // present, matching the colour check above. For -3 the title shows the lost
                    // label followed by the plural for 3.
                    forecastTitle.setText(String.format("%s %s",
                            context.getString(R.string.Questionlost_title),
                            context.getResources().getQuantityString(R.plurals.Generalpoints,
                                    Math.abs(getQuestion().getPoints()), Math.abs(getQuestion().getPoints()))));
                    // Uses the same threshold of 0 as the answer label colour.
                    forecastTitle.setTextColor(getQuestion().getPoints() <= 0 ?
                            ContextCompat.getColor(answerLabel.getContext(), R.color.inaccurate) :
                            ContextCompat.getColor(answerLabel.getContext(), R.color.accurate));
                    forecastTitle.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Both states show the stored percent read-only by hiding the button.
            case NO_EDITABLE:
            case AWAITING_RESULT_FORECASTED: {
                forecastBtn.setVisibility(View.GONE);
                Integer percent = getQuestionAnswer(getQuestion());
                percentValueLabel.setText(String.format("%d", percent));
                break;
            }
            // Without a user forecast, the main label shows the right answer instead of the
            // user's.
            case RESULT_ANNOUNCED_NO_FORECASTED: {
                forecastBtn.setVisibility(View.GONE);
                probabilityLabel.setVisibility(View.GONE);
                Integer percent = getRealAnswer(getQuestion());
                percentValueLabel.setText(String.format("%d", percent));
                break;
            }
        }
        isJustForecast = false;
    }

    /**
     * Active-state handler: it builds the forecast from the ruler's current percent, passes it to
     * the listener, then locks the button and ruler until setEditable runs.
     */
    private View.OnClickListener onForecastBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BooleanForecast forecast = new BooleanForecast(ruler.getPercent());
            getOnBehaviorListener().onForecast(forecast);
            forecastBtn.setEnabled(false);
            ruler.setEditable(false);
            isJustForecast = true;
        }
    };

    @Override
    public void setEditable() {
        forecastBtn.setEnabled(true);
        ruler.setEditable(true);
    }

    /**
     * Editable-state handler; it only notifies the listener and changes no views itself.
     */
    private View.OnClickListener onEditForecastBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getOnBehaviorListener().onEditModeChanged();
        }
    };
}
