/*
 * Drives a free-text answer card through its question states. It picks a layout for the current
 * state, then binds whatever optional views that layout holds. On each bind it sets up the text
 * field, character counter, minimum-length warning and forecast button. In the active state the
 * answer length is capped by the question's upper border, and the button is enabled only once the
 * text is longer than the lower border. Pressing the button sends an OpenForecast to the behavior
 * listener and locks the field until setEditable unlocks it. onBindData reads the bound views and
 * the context, so onViewCreated must run before it.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.ValuePair;
import com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior;
import com.lanvovia.ui.views.forecast.forecasts.OpenForecast;

/**
 * The class is its own TextWatcher, which gates the forecast button on length; a separate
 * anonymous watcher keeps the character counter current.
 */
public class OpenBehavior extends AbstractQuestionViewBehavior implements TextWatcher {

    /**
     * Every view is optional because the binder leaves a field null when its id is absent from the
     * layout chosen for the state.
     */
    @Nullable
    @BindView(R.id.user_answer)
    EditText userAnswerEditText;
    @Nullable
    @BindView(R.id.user_answer_text_view)
    TextView userAnswerTextView;
    @Nullable
    @BindView(R.id.char_counter)
    TextView charCounter;
    @Nullable
    @BindView(R.id.edit_forecast_btn)
    AppCompatButton forecastBtn;
    @Nullable
    @BindView(R.id.forecast_msg_layout)
    LinearLayout forecastMsgLayout;
    @Nullable
    @BindView(R.id.forecasted_icon)
    AppCompatImageView icon1;
    @Nullable
    @BindView(R.id.made_forecast_message)
    TextView textView1;
    /**
     * Shows the minimum-length warning built in the ACTIVE branch of onBindData.
     */
    @Nullable
    @BindView(R.id.textView9)
    TextView openQuestionWarning;


    /**
     * Taken from the bound view in onViewCreated and used for strings and resources during
     * binding.
     */
    private Context context;

    /**
     * Upper border parsed to an int, used as the length cap and as the counter's starting value;
     * defaults to 100.
     */
    private int max;
    /**
     * Lower border; the button is enabled only when the text length is strictly greater than this;
     * defaults to 0.
     */
    private int min;


    public OpenBehavior(Question question) {
        super(question);
    }

    @Override
    public int getStateLayoutId() {
        // ACTIVE gets the entry layout and the four forecast-related states share the editable
        // one; any other state yields 0.
        switch (getState()) {
            case ACTIVE:
                return R.layout.view_behavior_open_active;
            case EDITABLE:
            case NO_EDITABLE:
            case AWAITING_RESULT_FORECASTED:
            case RESULT_ANNOUNCED_FORECASTED:
                return R.layout.view_behavior_open_editable;
            default:
                return 0;
        }
    }

    @Override
    public void onViewCreated(View view) {
        // Binding must come first, since every later line reads the injected fields.
        ButterKnife.bind(this, view);
        context = view.getContext();

        if (userAnswerEditText != null) {
            // While the field has focus, its parent is asked not to intercept touches, so drags
            // inside the field are not taken by an enclosing scroll container.
            userAnswerEditText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Disallow the touch request for parent scroll on touch of child view
                    if (userAnswerEditText.hasFocus()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                // An ACTION_SCROLL event hands interception back to the parent and
                                // is consumed here.
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    // Returning false leaves the EditText's own touch handling (cursor, selection)
                    // in place.
                    return false;
                }
            });
        }
        if (userAnswerTextView != null) {
            // Shows the first saved answer; with no answer, null is passed and the view shows
            // empty text.
            userAnswerTextView.setText(getQuestionAnswer(getQuestion()));
        }
    }


    /**
     * Returns the value of the first user answer, or null when the question, its answer list or
     * that list's first entry cannot supply one; any exception, such as a null first entry, also
     * yields null.
     */
    private String getQuestionAnswer(@Nullable Question question) {
        if (question == null || question.getUserAnswers() == null || question.getUserAnswers().size() == 0)
            return null;
        try {
            return question.getUserAnswers().get(0).getValue();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the typed text as an OpenForecast, then disables the button and the field.
     */
    private View.OnClickListener onForecastBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenForecast forecast = new OpenForecast(userAnswerEditText.getText().toString());
            getOnBehaviorListener().onForecast(forecast);
            forecastBtn.setEnabled(false);
            userAnswerEditText.setEnabled(false);
            // Detaching this watcher stops later text changes from re-enabling the button;
            // setEditable attaches it again.
            userAnswerEditText.removeTextChangedListener(OpenBehavior.this);
        }
    };

    @Override
    public void setEditable() {
        // Needs userAnswerEditText and forecastBtn to be bound, so the current layout must contain
        // both.
        userAnswerEditText.addTextChangedListener(this);
        userAnswerEditText.setEnabled(true);
        forecastBtn.setEnabled(true);
    }

    private View.OnClickListener onEditForecastBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only notifies the listener; no view changes happen here.
            getOnBehaviorListener().onEditModeChanged();
        }
    };

    @Override
    public void onBindData(boolean hasForecast, boolean forecastChanged) {

        switch (getState()) {


            case ACTIVE:

                // Defaults used when the borders are missing or unparsable. For example, borders
                // "5.9" and "200" give min 5 and max 200. If only the second entry fails, min
                // keeps its parsed value and max stays 100.
                max = 100;
                min = 0;

                try {
                    min = (int) Float.parseFloat(getQuestion().getBorders().get(0));
                    max = (int) Float.parseFloat(getQuestion().getBorders().get(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }



                // The length filter applies both to typing and to setText, so a restored answer
                // longer than max is cut to max characters.
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(max);
                userAnswerEditText.setFilters(filters);
                // Remaining characters, e.g. max 200 with 15 typed shows 185.
                charCounter.setText(String.valueOf(max - userAnswerEditText.getText().length()));
                // Installs the listener that reports the first focus gain.
                userAnswerEditText.setOnFocusChangeListener(onFocusChangeListener);
                userAnswerEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int left = max - userAnswerEditText.getText().length();
                        charCounter.setText(String.valueOf(left));
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Builds "<warning> <min> <plural>", with the plural form chosen for |min|; for
                // min 3 it reads as the warning, then 3, then the form for three characters.
                String warning = context.getString(R.string.Questionmin_open_question_warning);
                openQuestionWarning.setText(
                        String.format(
                                "%s %d %s",
                                warning,
                                min,
                                context.getResources().
                                        getQuantityString(R.plurals.Questioncharacters,
                                                Math.abs(min),
                                                Math.abs(min)
                                        )));

                forecastBtn.setOnClickListener(onForecastBtnClick);
                // This watcher is added before the saved answer is restored, so the setText below
                // re-evaluates the button; the explicit disable afterwards still leaves it off.
                // For example, with min 0 and a saved answer "yes", the watcher enables the button
                // and the next step disables it.
                userAnswerEditText.addTextChangedListener(this);

                if (getQuestion().getUserAnswers() != null) {
                    String forecast = getQuestionAnswer(getQuestion());
                    userAnswerEditText.setText(forecast);
                }
                forecastBtn.setEnabled(false);
                break;


            // Hides the icon, shows the layout and hides the button, without running the EDITABLE
            // logic.
            case RESULT_ANNOUNCED_FORECASTED:
                icon1.setVisibility(View.GONE);
                textView1.setText("Your answer");
                forecastMsgLayout.setVisibility(View.VISIBLE);
                forecastBtn.setVisibility(View.GONE);
                break;

            case NO_EDITABLE:
            case AWAITING_RESULT_FORECASTED:
                forecastBtn.setVisibility(View.GONE);
            // NO_EDITABLE and AWAITING_RESULT_FORECASTED hide the button and then fall through to
            // share EDITABLE's message handling.
            case EDITABLE:
                forecastBtn.setOnClickListener(onEditForecastBtnClick);

                // An unchanged forecast shows the change-answer title; a changed one shows the
                // made-forecast status.
                if (hasForecast) {
                    forecastMsgLayout.setVisibility(View.VISIBLE);
                    if (!forecastChanged) {
                        textView1.setText(R.string.Questionanswer_change_title);
                    } else {
                        textView1.setText(R.string.Feedstatus_made_forecast);
                    }
                } else {
                    if (forecastMsgLayout != null) {
                        forecastMsgLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case RESULT_ANNOUNCED_NO_FORECASTED:
                // With no forecast after the result, only the button is hidden.
                forecastBtn.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * One-shot: on the first focus gain it removes itself and tells the listener; the ACTIVE bind
     * installs it again.
     */
    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {


        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (hasFocus && getOnBehaviorListener() != null) {
                // Removed before the callback so repeated focus changes do not report again.
                userAnswerEditText.setOnFocusChangeListener(null);
                getOnBehaviorListener().onFocusInput();
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Strict comparison: with min 10, ten characters keep the button disabled and eleven
        // enable it.
        forecastBtn.setEnabled(s.length() > min);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
