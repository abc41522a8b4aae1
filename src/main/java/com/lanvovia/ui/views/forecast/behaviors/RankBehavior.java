/*
 * Drives a ranking question card whose options the user orders by dragging rows in a list. For the
 * current state it picks a layout. onBindData then builds the list adapter and a drag helper and
 * decides which titles, messages and button show. Depending on the state it enables dragging with
 * a submit button, offers an edit button, or shows the list read-only. Once results are announced
 * for a forecast, it shows the user's answers beside the right answers with a colored title.
 * Submitting locks the list and passes a RankForecast to the behavior listener; setEditable
 * unlocks it. onBindData needs the views and context set in onViewCreated.
 */
package com.lanvovia.ui.views.forecast.behaviors;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.ValuePair;
import com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior;
import com.lanvovia.ui.views.forecast.behaviors.adapters.OnStartDragListener;
import com.lanvovia.ui.views.forecast.behaviors.adapters.RankAdapter;
import com.lanvovia.ui.views.forecast.behaviors.adapters.RankAnnouncedResultAdapter;
import com.lanvovia.ui.views.forecast.behaviors.adapters.SimpleItemTouchHelperCallback;
import com.lanvovia.ui.views.forecast.forecasts.RankForecast;

import java.util.List;

public class RankBehavior extends AbstractQuestionViewBehavior {

    /**
     * Optional views: the binder leaves a field null when the state's layout lacks that id.
     */
    @Nullable
    @BindView(R.id.rank_recycler_view)
    RecyclerView recyclerView;
    @Nullable
    @BindView(R.id.forecast_msg_layout)
    LinearLayout sentForecastMessageLayout;
    @Nullable
    @BindView(R.id.forecast_title)
    TextView whatToDoTitle;
    @Nullable
    @BindView(R.id.probability_label)
    TextView userPredictTitle;
    @Nullable
    @BindView(R.id.edit_forecast_btn)
    AppCompatButton forecastBtn;
    @Nullable
    @BindView(R.id.user_answer_title)
    TextView userAnswerTitle;
    @Nullable
    @BindView(R.id.real_answer_title)
    TextView realAnswerTitle;
    @Nullable
    @BindView(R.id.made_forecast_message)
    TextView madeForecastMessage;

    /**
     * Replaced on each setupListWithAdapter call; read on submit for the user's chosen order.
     */
    private RankAdapter adapter;
    private Context context;


    public RankBehavior(Question question) {
        super(question);

    }

    @Override
    public int getStateLayoutId() {
        // Only the announced-with-forecast state has its own layout; the other listed states share
        // the active one, and anything else yields 0.
        switch (getState()) {
            case ACTIVE:
            case EDITABLE:
            case NO_EDITABLE:
            case AWAITING_RESULT_FORECASTED:
            case RESULT_ANNOUNCED_NO_FORECASTED:
                return R.layout.view_behavior_rank_active;
            case RESULT_ANNOUNCED_FORECASTED:
                return R.layout.view_behaviour_rank_announced_forecasted;
        }
        return 0;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        context = view.getContext();
    }

    private View.OnClickListener onForecastBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            forecastBtn.setEnabled(false);
            // Detaching the helper stops dragging so the order cannot change after submitting.
            mItemTouchHelper.attachToRecyclerView(null);
            // Ids of the question's ranks in the question's own order, sent with the adapter's
            // answer ids in the forecast.
            String[] rankIdList = new String[getQuestion().getRanks().size()];
            for (int i = 0; i < getQuestion().getRanks().size(); i++) {
                rankIdList[i] = getQuestion().getRanks().get(i).getId();
            }

            String[] rankAnswerIds = adapter.getRankAnswerIds();
            RankForecast forecast = new RankForecast(rankAnswerIds, rankIdList);
            getOnBehaviorListener().onForecast(forecast);
        }
    };

    @Override
    public void setEditable() {
        // Needs mItemTouchHelper from an earlier bind that ran setupListWithAdapter; the
        // RESULT_ANNOUNCED_FORECASTED branch does not create one.
        forecastBtn.setEnabled(true);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private View.OnClickListener onChangeForecastBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only notifies the listener; views are left as they are.
            getOnBehaviorListener().onEditModeChanged();
        }
    };


    /**
     * Null until setupListWithAdapter first runs; each call replaces it with a new helper.
     */
    private ItemTouchHelper mItemTouchHelper;

    @Override
    public void onBindData(boolean hasForecast, boolean forecastChanged) {

        QuestionState questionState = getState();
        switch (questionState) {
            case ACTIVE:
                // Every branch except RESULT_ANNOUNCED_FORECASTED rebuilds the list first, because
                // the lines after it use the new adapter and helper.
                setupListWithAdapter();


                // Shows drag handles and attaches the helper so rows can be reordered.
                adapter.showDragHolder(true);
                mItemTouchHelper.attachToRecyclerView(recyclerView);


                forecastBtn.setVisibility(View.VISIBLE);
                forecastBtn.setText(context.getString(R.string.Questionforecast_make));
                whatToDoTitle.setVisibility(View.VISIBLE);
                sentForecastMessageLayout.setVisibility(View.GONE);
                userPredictTitle.setVisibility(View.GONE);
                forecastBtn.setOnClickListener(onForecastBtnClick);
                break;

            case EDITABLE:
                setupListWithAdapter();


                // The list is shown without dragging; the button reads reforecast and its click
                // only asks to enter edit mode.
                mItemTouchHelper.attachToRecyclerView(null);
                forecastBtn.setText(context.getString(R.string.Questionreforecast));
                forecastBtn.setVisibility(View.VISIBLE);
                whatToDoTitle.setVisibility(View.GONE);
                adapter.showDragHolder(false);
                // With a forecast, an unchanged one shows the change-answer title and a changed
                // one the made-forecast status; without one, the prediction title shows.
                if (hasForecast) {
                    sentForecastMessageLayout.setVisibility(View.VISIBLE);
                    userPredictTitle.setVisibility(View.GONE);
                    if (!forecastChanged) {
                        madeForecastMessage.setText(R.string.Questionanswer_change_title);
                    } else {
                        madeForecastMessage.setText(R.string.Feedstatus_made_forecast);
                    }
                } else {
                    sentForecastMessageLayout.setVisibility(View.GONE);
                    userPredictTitle.setVisibility(View.VISIBLE);
                }
                forecastBtn.setOnClickListener(onChangeForecastBtnClick);
                break;

            case NO_EDITABLE:
            case AWAITING_RESULT_FORECASTED:
                setupListWithAdapter();


                // Read-only list with the prediction title and no button.
                mItemTouchHelper.attachToRecyclerView(null);
                adapter.showDragHolder(false);
                forecastBtn.setVisibility(View.GONE);
                sentForecastMessageLayout.setVisibility(View.GONE);
                userPredictTitle.setVisibility(View.VISIBLE);


                whatToDoTitle.setVisibility(View.GONE);

                break;
            case RESULT_ANNOUNCED_NO_FORECASTED:
                setupListWithAdapter();

                // Read-only list with every title, message and the button hidden.
                mItemTouchHelper.attachToRecyclerView(null);
                adapter.showDragHolder(false);
                forecastBtn.setVisibility(View.GONE);
                sentForecastMessageLayout.setVisibility(View.GONE);
                userPredictTitle.setVisibility(View.GONE);
                whatToDoTitle.setVisibility(View.GONE);
                break;
            case RESULT_ANNOUNCED_FORECASTED:
                // The results adapter pairs the user's answers with the right answers; this branch
                // sets no drag helper.
                RankAnnouncedResultAdapter rankAnnouncedResultAdapter = new RankAnnouncedResultAdapter(getQuestion().getUserAnswers(), getQuestion().getRightAnswers());
                recyclerView.setAdapter(rankAnnouncedResultAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.rank_separator));
                recyclerView.addItemDecoration(dividerItemDecoration);

                // Negative points color the title as inaccurate, while zero or more color it
                // accurate, so 0 counts as accurate; missing points also give inaccurate.
                if (getQuestion().getPoints() != null) {
                    int color;
                    if (getQuestion().getPoints() < 0) {
                        color = ContextCompat.getColor(context, R.color.inaccurate);
                    } else {
                        color = ContextCompat.getColor(context, R.color.accurate);
                    }
                    userAnswerTitle.setTextColor(color);
                } else {
                    int color = ContextCompat.getColor(context, R.color.inaccurate);
                    userAnswerTitle.setTextColor(color);
                }
                break;
        }
    }


    private void setupListWithAdapter() {
        // Lists the user's answers when present, otherwise the question's ranks; right answers
        // fall back to that list when absent.
        List<ValuePair> forecasts = getQuestion().getUserAnswers()!=null?getQuestion().getUserAnswers():getQuestion().getRanks();
        List<ValuePair> rightAnswers = getQuestion().getRightAnswers() != null ? getQuestion().getRightAnswers() : forecasts;
        // The adapter is given rightAnswers, so when right answers exist they are the rows listed.
        adapter = new RankAdapter(context, rightAnswers, new OnStartDragListener() {

            @Override
            public void onStartDrag(RecyclerView.ViewHolder holder) {
                // Reads the field when a drag starts, so it uses the helper assigned at the end of
                // this method.
                mItemTouchHelper.startDrag(holder);
                Log.d("drag", "onStart");
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.rank_separator));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The helper is built last around a callback given the adapter and is not attached here;
        // each caller attaches or detaches it.
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
    }
}
