/*
 * Drives a question card on which the user picks one or more options: it chooses a layout for the
 * current question state, binds its views and fills them from the question's borders, choices,
 * answers and points. The calls must come in order: getStateLayoutId picks the layout,
 * onViewCreated binds views and keeps the context, then onBindData reads both. In the ACTIVE
 * state, selections from the adapter gather in selectedOptions, enable the forecast button against
 * the first border and limit further picks against the second; a click sends them as a
 * ChoiceForecast through the behavior listener. Only the ACTIVE state attaches a selection
 * listener; in the EDITABLE and NO_EDITABLE states the button, when shown, asks the listener for
 * edit mode.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.ValuePair;
import com.lanvovia.ui.views.decorator.DividerItemDecoration2;
import com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior;
import com.lanvovia.ui.views.forecast.behaviors.adapters.MultiplechoiceAdapter;
import com.lanvovia.ui.views.forecast.forecasts.ChoiceForecast;
import com.lanvovia.util.QuestionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * View behavior class for question with type "Select option".
 */

public class MultiplechoiceBehavior extends AbstractQuestionViewBehavior {

    /**
     * Every bound view is nullable because each state uses a different layout, and a layout that
     * lacks an id leaves its field null.
     */
    @Nullable
    @BindView(R.id.selectable_answers_recycler_view)
    RecyclerView recyclerView;
    /**
     * Bound to the edit button id, yet in the ACTIVE state it also acts as the forecast button,
     * with text and click listener set in onBindData.
     */
    @Nullable
    @BindView(R.id.edit_forecast_btn)
    AppCompatButton forecastBtn;
    @Nullable
    @BindView(R.id.forecast_title)
    TextView forecastTitle;
    @Nullable
    @BindView(R.id.forecast_msg_layout)
    LinearLayout forecastMsgLayout;
    @Nullable
    @BindView(R.id.probability_label)
    TextView probabilityLabel;
    @Nullable
    @BindView(R.id.made_forecast_message)
    TextView madeForecastMessage;

    AbstractQuestionViewBehavior.QuestionState state = AbstractQuestionViewBehavior.QuestionState.RESULT_ANNOUNCED_FORECASTED;

    /**
     * Taken from the bound view in onViewCreated and used for strings, resources and drawables; it
     * is null before that call.
     */
    private Context context;

    /**
     * Attached in the EDITABLE and NO_EDITABLE states, where the button asks the listener to
     * switch to edit mode rather than send anything.
     */
    private View.OnClickListener onEditForecastBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getOnBehaviorListener().onEditModeChanged();
        }
    };

    private View.OnClickListener onForecastBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The selected option ids are copied into an array in the order they were picked or
            // seeded.
            ChoiceForecast request = new ChoiceForecast(selectedOptions.toArray(new String[selectedOptions.size()]));
            getOnBehaviorListener().onForecast(request);
            // Disabled until a later bind or a refused send re-enables it, which prevents
            // duplicate submissions.
            forecastBtn.setEnabled(false);
            // Marks that a forecast was just sent from this card; onBindData resets the flag at
            // the end of every bind.
            isJustForecast = true;
        }
    };

    @Override
    public void setEditable() {
        // Re-enables the forecast button so the user can send again.
        forecastBtn.setEnabled(true);
    }

    /**
     * Ids of the options currently chosen. It is cleared on every bind and, in the ACTIVE state,
     * seeded with the user's earlier answers before the adapter reports changes.
     */
    private List<String> selectedOptions = new ArrayList<>();
    private boolean isJustForecast;

    public MultiplechoiceBehavior(Question question) {
        super(question);
    }

    @Override
    public int getStateLayoutId() {
        // Three states share the editable layout and are told apart later in onBindData.
        // AWAITING_RESULT_NO_FORECASTED, like any state not listed, gets 0 rather than a layout
        // id.
        switch (getState()) {
            case AWAITING_RESULT_NO_FORECASTED:
                return 0;
            case EDITABLE:
            case AWAITING_RESULT_FORECASTED:
            case NO_EDITABLE:
                return R.layout.view_behavior_multiplechoice_editable;
            case ACTIVE:
                return R.layout.view_behavior_multiplechoice_active;
            case RESULT_ANNOUNCED_FORECASTED:
            case RESULT_ANNOUNCED_NO_FORECASTED:
                return R.layout.view_behavior_multiplechoice_result;
        }
        return 0;
    }

    @Override
    public void onViewCreated(View behaviourView) {
        ButterKnife.bind(this, behaviourView);
        context = behaviourView.getContext();
    }

    @Override
    public void onBindData(boolean forecastMade, boolean isJustForecast) {
        Integer minConst = null;
        Integer maxConst = null;

        // The first border is read as the least number of options to pick and the second as the
        // most; both arrive as strings.
        List<String> borders = getQuestion().getBorders();

        String forecastTitleText = null;

        int maxNumber = 0;
        if (borders != null && getQuestion().getBorders().size() > 1) {

            // Either value may come back null, which the checks below handle by leaving the title
            // and limits unset.
            minConst = QuestionUtil.convertStringToInt(getQuestion().getBorders().get(0));
            maxConst = QuestionUtil.convertStringToInt(getQuestion().getBorders().get(1));
            // maxNumber stays 0 if the second border does not convert to an int.
            maxNumber = maxConst != null ? maxConst : 0;

            if (minConst != null && maxConst != null) {
                // Compares the two borders to choose between the single and the multiple helper
                // text.
                String bordersStr = context.getString(minConst == maxConst
                        ? R.string.Questionmulti_choice_helper_single
                        : R.string.Questionmulti_choice_helper_multiple);
                // The template's tokens are filled in turn. With borders "1" and "3",
                // {{options_min}} becomes 1, {{options_max}} becomes 3, and General::options
                // becomes %s, which format fills with the plural options word chosen for 3.
                forecastTitleText = String.format(
                        bordersStr.replace("General::options", "%s")
                                .replace("{{options_min}}", String.valueOf(minConst))
                                .replace("{{options_max}}", String.valueOf(maxConst)),
                        context.getResources().getQuantityString(R.plurals.Generaloptions, maxNumber));
            }
        }

        // True when the earlier answers already use up the maximum, e.g. three answers with a
        // maximum of 3. Without usable borders maxNumber is 0, so it is true only for an empty
        // answer list.
        boolean allSelected = getQuestion().getUserAnswers() != null && maxNumber == getQuestion().getUserAnswers().size();
        // The adapter is interactive only in the ACTIVE state; it also receives the right answers
        // and points for the result layouts.
        MultiplechoiceAdapter adapter = new MultiplechoiceAdapter(getQuestion().getChoices(), getQuestion().getUserAnswers(),
                getQuestion().getRightAnswers(), getState() == AbstractQuestionViewBehavior.QuestionState.ACTIVE, true,
                getQuestion().getPoints(), allSelected);

        // Clearing here keeps selections from an earlier bind from leaking into this one.
        selectedOptions.clear();

        switch (getState()) {
            case ACTIVE:

                forecastBtn.setText(context.getString(R.string.Questionforecast_make));
                // Starts disabled; only a selection change through the listener below can enable
                // it.
                forecastBtn.setEnabled(false);
                forecastBtn.setVisibility(View.VISIBLE);

                forecastTitle.setText(forecastTitleText);
                forecastTitle.setVisibility(View.VISIBLE);
                forecastMsgLayout.setVisibility(View.GONE);

                // Seeding with earlier answers makes the counts in the listener include options
                // picked in a past forecast.
                if (getQuestion().getUserAnswers() != null) {
                    for (ValuePair selectedOption : getQuestion().getUserAnswers()) {
                        selectedOptions.add(selectedOption.getId());
                    }
                }

                // Effectively final copies so the anonymous listener can read the borders.
                final Integer minBorder = minConst;
                final Integer maxBorder = maxConst;

                adapter.setOptionSelectedListener(new MultiplechoiceAdapter.OptionSelectedListener() {
                    @Override
                    public void onOptionSelected(String optionId, boolean selected) {
                        if (selected) {
                            selectedOptions.add(optionId);
                        } else {
                            selectedOptions.remove(optionId);
                        }

                        // With a minimum of 2, one selected option leaves the button disabled and
                        // two enable it; a null minimum keeps it disabled.
                        forecastBtn.setEnabled(minBorder != null && selectedOptions.size() >= minBorder);

                        // With a maximum of 3, two picks keep unselected rows enabled; the third
                        // disables them so no more can be chosen. A null maximum always disables
                        // them.
                        if (maxBorder != null && selectedOptions.size() < maxBorder && selectedOptions.size() >= 0) {
                            adapter.enableNotSelectedItems(selectedOptions);
                        } else {
                            adapter.disableNotSelectedItems(selectedOptions);
                        }
                    }
                });

                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, LinearLayout.VERTICAL);
                itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.rank_separator));
                recyclerView.addItemDecoration(itemDecoration);

                // Earlier answers mean this send replaces a past forecast, so the button text
                // changes to the reforecast string.
                if(getQuestion().getUserAnswers() != null){
                    forecastBtn.setText(context.getString(R.string.Questionreforecast));
                }

                forecastBtn.setOnClickListener(onForecastBtnClick);
                break;
            case AWAITING_RESULT_NO_FORECASTED:
                // This state has no layout of its own, so only the button's visibility is touched.
                forecastBtn.setVisibility(View.GONE);
                break;
            case EDITABLE:
            case NO_EDITABLE: {

                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                DividerItemDecoration2 itemDecoration2 = new DividerItemDecoration2(context, LinearLayout.VERTICAL);
                itemDecoration2.setDrawable(ContextCompat.getDrawable(context, R.drawable.rank_separator));
                recyclerView.addItemDecoration(itemDecoration2);

                // The message depends on the isJustForecast argument, not the field: a forecast
                // just sent shows the made-forecast text, otherwise the answer-change title.
                if (forecastMade) {
                    forecastMsgLayout.setVisibility(View.VISIBLE);
                    probabilityLabel.setVisibility(View.GONE);
                    if (!isJustForecast) {
                        madeForecastMessage.setText(R.string.Questionanswer_change_title);
                    } else {
                        madeForecastMessage.setText(R.string.Feedstatus_made_forecast);
                    }
                } else {
                    if (getQuestion().getUserAnswers() != null) {
                        // More than one earlier answer selects the plural title, one or none the
                        // singular title.
                        probabilityLabel.setText(getQuestion().getUserAnswers().size() > 1 ? context.getString(R.string.Questionmulti_choice_title_multiple) : context.getString(R.string.Questionmulti_choice_title_single));
                    }
                    forecastMsgLayout.setVisibility(View.GONE);
                    probabilityLabel.setVisibility(View.VISIBLE);
                }

                forecastBtn.setOnClickListener(onEditForecastBtnClick);

                // Both states share this branch; NO_EDITABLE differs only in hiding the edit
                // button.
                if (getState() == QuestionState.NO_EDITABLE) {
                    forecastBtn.setVisibility(View.GONE);
                }
                break;
            }
            case AWAITING_RESULT_FORECASTED: {
                // Shows the same answer-count title as an unforecasted editable card, but the
                // button is always hidden because the result is still pending.
                if (getQuestion().getUserAnswers() != null) {
                    probabilityLabel.setText(getQuestion().getUserAnswers().size() > 1 ? context.getString(R.string.Questionmulti_choice_title_multiple) : context.getString(R.string.Questionmulti_choice_title_single));
                }
                forecastMsgLayout.setVisibility(View.GONE);
                probabilityLabel.setVisibility(View.VISIBLE);

                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                DividerItemDecoration2 itemDecoration3 = new DividerItemDecoration2(context, LinearLayout.VERTICAL);
                itemDecoration3.setDrawable(ContextCompat.getDrawable(context, R.drawable.rank_separator));
                recyclerView.addItemDecoration(itemDecoration3);
                forecastBtn.setVisibility(View.GONE);

                break;
            }
            case RESULT_ANNOUNCED_FORECASTED:
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                DividerItemDecoration2 itemDecoratio5 = new DividerItemDecoration2(context, LinearLayout.VERTICAL);
                itemDecoratio5.setDrawable(ContextCompat.getDrawable(context, R.drawable.rank_separator));
                recyclerView.addItemDecoration(itemDecoratio5);

                // Only the result layout may hold the title view, hence the null check. Points of
                // -5 give the lost title followed by the plural points text for 5, since the sign
                // is dropped.
                if (forecastTitle != null && getQuestion().getPoints() != null) {
                    forecastTitle.setText(String.format("%s %s", context.getString(R.string.Questionlost_title), context.getResources().getQuantityString(R.plurals.Generalpoints, Math.abs(getQuestion().getPoints()), Math.abs(getQuestion().getPoints()))));
                    forecastTitle.setVisibility(View.VISIBLE);
                }
                break;
            case RESULT_ANNOUNCED_NO_FORECASTED: {
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                DividerItemDecoration2 itemDecoration4 = new DividerItemDecoration2(context, LinearLayout.VERTICAL);
                itemDecoration4.setDrawable(ContextCompat.getDrawable(context, R.drawable.rank_separator));
                recyclerView.addItemDecoration(itemDecoration4);
                break;
            }
        }

        // Resets the field so a forecast click counts only until the next bind.
        this.isJustForecast = false;
    }

}
