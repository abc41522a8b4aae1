/*
 * Shows a paged list of questions as cards in a RecyclerView. PagedListAdapter supplies the items.
 * onBindViewHolder either binds a loaded Question or hides a placeholder row. bind fills the
 * card's text and images, runs a countdown for the row while the forecast finish date is ahead,
 * and picks a status display from getState. getState classifies a question by whether the finish
 * has passed, whether the user answered, and whether right answers exist. The adapter-wide
 * fullTimeRows list, shared by all holders, decides whether each row's timer shows the full date
 * or the time left. Taps and reminder toggles are passed to the OnQuestionCardClickListener when
 * one is set.
 */
package com.lanvovia.ui.questions.questionsstabscreen.adapters;

import android.arch.paging.PagedListAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvovia.R;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.questions.questionsstabscreen.OnQuestionCardClickListener;
import com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior;
import com.lanvovia.util.QuestionUtil;
import com.lanvovia.util.StringUtil;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class QuestionPagedListAdapter extends PagedListAdapter<Question, QuestionPagedListAdapter.QuestionViewHolder> {
    /**
     * Ids of questions whose timer text shows the full finish date instead of the remaining time.
     * It lives on the adapter rather than on a holder, so the choice survives view recycling and
     * rebinding. onClick adds an id only when it is absent, so ids are not duplicated.
     */
    private List<String> fullTimeRows = new ArrayList<>();

    private OnQuestionCardClickListener onQuestionCardClickListener;

    public QuestionPagedListAdapter(@NonNull DiffUtil.ItemCallback<Question> diffCallback) {
        // PagedListAdapter uses the callback to compare old and new items when a new page list is
        // submitted.
        super(diffCallback);
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only to resolve layout parameters.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_question, viewGroup, false);

        return new QuestionViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // -1 is the id for a position whose item is not loaded: getItem returns null there, the
        // dereference throws, and the catch keeps -1. A loaded item's id is the hashCode of its
        // question id string.
        long id = -1;
        try {
            id = getItem(position).getId().hashCode();
        } catch (Exception e) {
            // item or id missing: keep -1
        }
        return id;
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        // Placeholder positions stop the recycled view's countdown and hide it until the item
        // loads.
        if (getItem(position) != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.bind(getItem(position));
        } else {
            // Cancelling here stops a timer left over from the question this recycled holder
            // showed before, so it no longer writes into the hidden row.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
                holder.countDownTimer = null;
            }
            // INVISIBLE keeps the row's space in the layout, unlike GONE, so the list does not
            // shift when the placeholder is later filled.
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    public OnQuestionCardClickListener getOnQuestionCardClickListener() {
        return onQuestionCardClickListener;
    }

    public void setOnQuestionCardClickListener(OnQuestionCardClickListener onQuestionCardClickListener) {
        this.onQuestionCardClickListener = onQuestionCardClickListener;
    }


    /**
     * Inner, non-static holder, so it can read the adapter's fullTimeRows, getItem and listener
     * directly. It is its own listener for the reminder checkbox, the timer text and the whole
     * card.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

        /**
         * Countdown for the currently bound question, or null when none runs. bind and
         * onBindViewHolder cancel it before replacing it, so a row is never updated by two timers
         * at once.
         */
        CountDownTimer countDownTimer;

        @Nullable
        @BindView(R.id.card_view)
        public CardView cardView;

        @Nullable
        @BindView(R.id.cover_image)
        public ImageView coverImageView;

        @Nullable
        @BindView(R.id.header_layout)
        ConstraintLayout headerLayout;

        @Nullable
        @BindView(R.id.asset)
        TextView assetTextView;

        @Nullable
        @BindView(R.id.question_text)
        public TextView questionTextView;

        @Nullable
        @BindView(R.id.points_value)
        TextView pointsValueTextView;

        @Nullable
        @BindView(R.id.points_icon)
        AppCompatImageView pointsIconImageView;

        @Nullable
        @BindView(R.id.user_points)
        TextView userPointsTextView;

        @Nullable
        @BindView(R.id.question_type_name)
        TextView questionTypeNameTextView;

        @Nullable
        @BindView(R.id.question_type_icon)
        AppCompatImageView questionTypeIconImageView;

        @Nullable
        @BindView(R.id.crypto_label)
        TextView cryptoFiatNameTextView;

        @Nullable
        @BindView(R.id.challenge_icon)
        AppCompatImageView challengeIconImageView;

        @Nullable
        @BindView(R.id.expire_in_label)
        TextView labelExpireTimeTextView;

        @Nullable
        @BindView(R.id.notify_chk)
        AppCompatCheckBox notificationCheckboxView;

        @Nullable
        @BindView(R.id.timer)
        TextView expireTimeTextView;

        @Nullable
        @BindView(R.id.timer_layout)
        ConstraintLayout timerLayout;

        @Nullable
        @BindView(R.id.separator)
        View separatorLineView;

        @Nullable
        @BindView(R.id.question_status_icon)
        AppCompatImageView questionIconStatus;

        @Nullable
        @BindView(R.id.question_status_text_view)
        TextView questionStatusTextView;

        @Nullable
        @BindView(R.id.question_status_text_view_2)
        TextView questionStatusTextView2;

        @Nullable
        @BindView(R.id.timer_line_separator)
        View timerLineSeparatorView;

        @Nullable
        @BindView(R.id.separator_point_1)
        ImageView separatorDot1ImageView;

        @Nullable
        @BindView(R.id.separator_point_2)
        ImageView separatorDot2ImageView;



        public QuestionViewHolder(View itemView) {
            super(itemView);

            // Must come first: bind fills the @BindView fields that the next lines dereference.
            ButterKnife.bind(this, itemView);

            notificationCheckboxView.setOnCheckedChangeListener(this);
            expireTimeTextView.setOnClickListener(this);
            itemView.setOnClickListener(this);

            // Pauses the countdown while the row is off screen and restarts it on reattach. The
            // restart begins again from the duration given at construction, but onTick recomputes
            // everything from the finish date, so the displayed text stays correct.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.start();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            });
        }

        /**
         * Detaching the listener while setting the checked state keeps binding from calling
         * onCheckedChanged and reporting a reminder change the user never made.
         */
        public void setReminder(boolean reminder) {
            notificationCheckboxView.setOnCheckedChangeListener(null);
            notificationCheckboxView.setChecked(reminder);
            notificationCheckboxView.setOnCheckedChangeListener(this);
        }

        /**
         * The order of steps matters. Text and images are set first. The optional status views are
         * reset, and any old timer is cancelled, before the new timer and the state display are
         * set up. Transition names come last because they depend on the visibilities set above.
         */
        public void bind(Question question) {
            Context context = itemView.getContext();

            cryptoFiatNameTextView.setText("");
            if (question != null && question.getChallenge() != null) {
                Glide
                        .with(challengeIconImageView.getContext())
                        .load(question.getChallenge().getIcon())
                        .into(challengeIconImageView);

                cryptoFiatNameTextView.setText("");
            } else {
                challengeIconImageView.setImageDrawable(null);
            }

            // The checkbox is ticked exactly when the question has a reminder id.
            setReminder(question.getReminderId() != null);

            assetTextView.setText(question.getAsset());
            // A null or empty asset hides the view. Later, setTransitionNames gives a GONE view a
            // null name.
            assetTextView.setVisibility(question.getAsset()==null || question.getAsset().length()==0 ? View.GONE : View.VISIBLE);
            questionTextView.setText(question.getTitle());
            questionTextView.setVisibility(question.getTitle()==null || question.getTitle().length()==0 ? View.GONE : View.VISIBLE);
            pointsValueTextView.setText(question.getCost() != null ? String.valueOf(question.getCost()) : "");
            questionTypeIconImageView.setImageLevel(QuestionUtil.getDrawableLevelByQuestionType(question.getEventType()));
            questionTypeNameTextView.setText(QuestionUtil.getQuestionTypeNameByQuestionType(question.getEventType(), context));

            // A recycled holder may still show the previous question's status views, so all of
            // them start GONE. The state switch below then shows only the ones that state needs.
            userPointsTextView.setVisibility(View.GONE);
            questionStatusTextView.setVisibility(View.GONE);
            timerLayout.setVisibility(View.GONE);
            questionStatusTextView2.setVisibility(View.GONE);

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            // A finish in the future gets a label and a live countdown. A finish now or past takes
            // the else branch.
            if (question.getFinishForecastDate().getTime() > new Date().getTime()) {
                int leftDays = QuestionUtil.getLeftDays(question.getFinishForecastDate());

                // getQuantityString chooses the plural form for leftDays, and String.format
                // inserts the number. For example, 1 and 5 select different forms in English.
                labelExpireTimeTextView.setText(String.format(context.getResources().getQuantityString(R.plurals.Generalremaining, leftDays), leftDays));
                labelExpireTimeTextView.setVisibility(View.VISIBLE);
                timerLayout.setVisibility(View.VISIBLE);

                // The first argument is the time left until the finish, so the timer ends at the
                // finish and onFinish hides the timer row.
                countDownTimer = new CountDownTimer(question.getFinishForecastDate().getTime() - new Date().getTime(), 250) {

                    // Runs about every 250 ms. It ignores millisUntilFinished and recomputes the
                    // period from the finish date and the current clock.
                    @Override
                    public void onTick(long millisUntilFinished) {

                        try {

                            DateTime finish = new DateTime(question.getFinishForecastDate().getTime());
                            DateTime now = new DateTime();
                            Period period = new Interval(now, finish).toPeriod();
                            // daysLeft counts calendar dates between now and the finish, so it is
                            // 0 only when both fall on the same local date. For example, now 10:00
                            // and finish 10:20 gives daysLeft 0, hours 0, minutes 20, which hides
                            // the checkbox. A finish of 10:40 gives minutes 40, which shows it.
                            int daysLeft = Days.daysBetween(now.toLocalDate(), finish.toLocalDate()).getDays();

                            // hide the reminder toggle in the last half hour
                            if (daysLeft == 0 && period.getHours() == 0 && period.getMinutes() < 30) {
                                notificationCheckboxView.setVisibility(View.GONE);
                            } else {
                                notificationCheckboxView.setVisibility(View.VISIBLE);
                            }

                            QuestionUtil.getLeftTimeString(daysLeft, period, context);

                            // fullTimeRows is checked on every tick, so a tap on the timer keeps
                            // its effect on later ticks; onClick sets the text at once for the
                            // first frame.
                            if (fullTimeRows.contains(question.getId())) {
                                expireTimeTextView.setText(getFinishTime(question.getFinishForecastDate().getTime(), context,
                                        true));
                            } else {
                                expireTimeTextView.setText(getFinishTime(question.getFinishForecastDate().getTime(), context,
                                        false));
                            }

                        } catch (Exception e) {

                            // Any failure in formatting or period math, such as a finish that
                            // has passed, hides the whole timer row and stops the countdown.
                            timerLayout.setVisibility(View.GONE);
                            cancel();
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Reached when the countdown runs out. Only the timer row is hidden; the
                        // status section is not refreshed until the row is bound again.
                        timerLayout.setVisibility(View.GONE);
                    }
                }.start();

            } else {
                // The label is hidden here and made visible again on the future-date path.
                labelExpireTimeTextView.setVisibility(View.GONE);
                timerLayout.setVisibility(View.GONE);
            }

            // The status views and the cover's foreground tint follow the state. Only ACTIVE
            // clears the tint to transparent. Every finished state darkens the cover, whatever the
            // answer.
            AbstractQuestionViewBehavior.QuestionState state = getState(question);
            switch (state){
                case ACTIVE: {
                    showActiveStatus();
                    setForegroundColor(coverImageView, R.color.transparent);
                    break;
                }
                case EDITABLE: {
                    if (question.getUserAnswers() != null) {
                        setForegroundColor(coverImageView, R.color.foreground_cover_color);
                    }
                    showEditableStatus();
                    break;
                }
                case NO_EDITABLE: {
                    if (question.getUserAnswers() != null) {
                        setForegroundColor(coverImageView, R.color.foreground_cover_color);
                    }
                    showActiveNoEditable(question.getUserAnswers() != null);
                    break;
                }
                case AWAITING_RESULT_FORECASTED:
                    setForegroundColor(coverImageView, R.color.foreground_cover_color);
                    showAwaitingResultStatus(true);
                    break;
                case AWAITING_RESULT_NO_FORECASTED:
                    setForegroundColor(coverImageView, R.color.foreground_cover_color);
                    showAwaitingResultStatus(false);
                    break;
                case RESULT_ANNOUNCED_FORECASTED:
                    setForegroundColor(coverImageView, R.color.foreground_cover_color);
                    showAnnouncedResult(question.getPoints(), question.getCost());
                    break;
                case RESULT_ANNOUNCED_NO_FORECASTED:
                    setForegroundColor(coverImageView, R.color.foreground_cover_color);
                    showAnnouncedNoForecatedResult();
                    break;
            }

            // Clearing the bitmap for a question without a photo stops a recycled row from showing
            // the previous question's cover.
            if (question.getPhoto() != null) {
                Glide
                        .with(coverImageView.getContext())
                        .load(question.getPhoto())
                        .centerCrop()
                        .into(coverImageView);
            } else {
                coverImageView.setImageBitmap(null);
            }

            // Names are derived from the question id, so this needs the final visibilities from
            // the steps above.
            setTransitionNames(question.getId());
        }

        private void showAnnouncedNoForecatedResult() {
            Context context = itemView.getContext();
            questionStatusTextView.setText(context.getString(R.string.Feedstatus_resultsannounced));
            questionIconStatus.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            questionIconStatus.setImageResource(R.drawable.ic_announced_noforecasted);
            questionIconStatus.setVisibility(View.VISIBLE);
            questionStatusTextView.setVisibility(View.VISIBLE);
            questionStatusTextView.setTextColor(Color.WHITE);
        }

        private void showAnnouncedResult(Integer points, Integer cost) {
            // isPositive is null only when points is null, and it is unboxed only inside the
            // points != null branch below.
            Boolean isPositive = points == null ? null : points > 0;
            Context context = itemView.getContext();
            int color;
            if (points != null) {
                // Zero points takes the inaccurate colour and icon, because isPositive needs
                // points > 0.
                if (points<=0) {
                    color = ContextCompat.getColor(questionStatusTextView.getContext(), R.color.inaccurate);
                }
                else {
                    color = ContextCompat.getColor(questionStatusTextView.getContext(), R.color.accurate);
                }
                // Math.abs shows a negative score as a count, with the colour carrying the sign.
                // For example, -5 points gives "5" with the plural form for 5, in the inaccurate
                // colour. The same absolute value picks the plural and fills it.
                questionStatusTextView.setText(String.format("%d %s", Math.abs(points), context.getResources().getQuantityString(R.plurals.Generalpoints, Math.abs(points), Math.abs(points))));
                if (!isPositive) {
                    questionIconStatus.setImageResource(R.drawable.ic_inaccurate_oval);
                } else {
                    // Share of cost earned picks the stage icon. For example 70 of 100 gives 0.70,
                    // stage 3; 40 gives stage 2; 20 gives stage 1. A null cost counts as no share,
                    // stage 1, and a cost of 0 gives infinity, stage 3.
                    double progress = cost != null ? (double) points / (double) cost : 0;
                    if (progress >= 0.666) {
                        questionIconStatus.setImageResource(R.drawable.ic_won_stage_3);
                    } else if (progress >= 0.333) {
                        questionIconStatus.setImageResource(R.drawable.ic_won_stage_2);
                    } else {
                        questionIconStatus.setImageResource(R.drawable.ic_won_stage_1);
                    }
                }
                // The tint is applied after the icon is chosen, so it colours whichever icon was
                // set above.
                questionIconStatus.setColorFilter(color, PorterDuff.Mode.SRC_IN);

                questionStatusTextView.setTextColor(color);
                questionIconStatus.setVisibility(View.VISIBLE);
                questionStatusTextView.setVisibility(View.VISIBLE);
            } else {

                // Null points falls back to the same look as showAnnouncedNoForecatedResult.
                questionIconStatus.setImageResource(R.drawable.ic_announced_noforecasted);
                questionStatusTextView.setText(R.string.Feedstatus_resultsannounced);
                questionIconStatus.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                questionStatusTextView.setTextColor(Color.WHITE);
                questionIconStatus.setVisibility(View.VISIBLE);
                questionStatusTextView.setVisibility(View.VISIBLE);

            }
        }

        private void showAwaitingResultStatus(boolean isForecasted) {
            Context context = itemView.getContext();
            // Several colour filters are set in this method; each call replaces the previous one,
            // so the last one applied in each branch is the one drawn.
            questionIconStatus.setColorFilter(Color.WHITE);

            questionIconStatus.setVisibility(View.VISIBLE);
            questionStatusTextView.setVisibility(View.VISIBLE);
            questionIconStatus.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

            // Only a forecasted question gets the second status line. The other branch hides it,
            // because a recycled row may still show it.
            if (isForecasted) {
                questionIconStatus.setImageResource(R.drawable.ic_awaiting_and_forecasted);

                questionStatusTextView.setText(context.getString(R.string.Feedstatus_awaiting_results));
                questionStatusTextView.setTextColor(Color.WHITE);

                questionStatusTextView2.setText(context.getString(R.string.Feedstatus_made_forecast)
                        .toUpperCase());
                questionStatusTextView2.setTextColor(Color.WHITE);
                questionStatusTextView2.setVisibility(View.VISIBLE);

                questionIconStatus.setColorFilter(ContextCompat.getColor(context, R.color.white));

            } else {

                questionIconStatus.setImageResource(R.drawable.ic_awaiting_result);

                questionStatusTextView.setText(context.getString(R.string.Feedstatus_awaiting_results));
                questionStatusTextView.setTextColor(Color.WHITE);

                questionStatusTextView2.setVisibility(View.GONE);

                questionIconStatus.setColorFilter(ContextCompat.getColor(context, R.color.white));
            }
        }

        private void setForegroundColor(ImageView view, int color) {
            // View.setForeground exists only from API 23 (M). On older devices the cover gets no
            // tint and keeps whatever foreground it had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setForeground(new ColorDrawable(ContextCompat.getColor(view.getContext(), color)));
            }
        }

        private void showActiveNoEditable(boolean isForecasted) {
            Context context = itemView.getContext();
            questionStatusTextView2.setVisibility(View.GONE);
            // A question the user did not forecast shows no status at all in this state.
            if (isForecasted) {
                questionStatusTextView.setText(StringUtil.firstUpperCase(context.getString(R.string.Feedstatus_made_forecast)));
                questionIconStatus.setColorFilter(ContextCompat.getColor(context, R.color.white));
                questionStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
                questionIconStatus.setImageResource(R.drawable.ic_made_forecast);

                questionStatusTextView.setVisibility(View.VISIBLE);
                questionIconStatus.setVisibility(View.VISIBLE);
            } else {
                questionIconStatus.setVisibility(View.GONE);
                questionStatusTextView.setVisibility(View.GONE);
            }
        }

        private void showEditableStatus() {

            Context context = itemView.getContext();

            questionStatusTextView.setText(StringUtil.firstUpperCase(context.getString(R.string.Feedstatus_made_forecast)));
            questionStatusTextView.setTextColor(ContextCompat.getColor(questionStatusTextView.getContext(), R.color.white));
            questionIconStatus.setImageResource(R.drawable.ic_made_forecast);
            questionIconStatus.setColorFilter(ContextCompat.getColor(context, R.color.white));

            questionIconStatus.setVisibility(View.VISIBLE);
            questionStatusTextView.setVisibility(View.VISIBLE);

            questionStatusTextView2.setVisibility(View.GONE);
        }

        /**
         * An open, unanswered question shows no status line or icon.
         */
        private void showActiveStatus() {
            questionIconStatus.setVisibility(View.GONE);
            questionStatusTextView.setVisibility(View.GONE);
            questionStatusTextView2.setVisibility(View.GONE);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // The position may be NO_POSITION while the layout changes, so the change is ignored
            // then, as it is when no listener is set.
            int position = getAdapterPosition();
            if (getOnQuestionCardClickListener() == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            Question question = getItem(position);
            getOnQuestionCardClickListener().onReminderClick(question, b);
        }

        @Override
        public void onClick(View view) {

            if (getOnQuestionCardClickListener() == null) {
                return;
            }

            // The item is read at tap time, not captured in bind, so it is the question currently
            // shown at this position.
            Question item = getItem(getAdapterPosition());

            // tapping the timer toggles between full date and remaining time
            if (view.getId() == R.id.timer) {
                // Toggles the id's membership and sets the new text at once, instead of waiting up
                // to 250 ms for the next tick.
                if (fullTimeRows.contains(item.getId())) {
                    fullTimeRows.remove(item.getId());
                    expireTimeTextView.setText(getFinishTime(item.getFinishForecastDate().getTime(), expireTimeTextView.getContext(),
                            false));
                } else {
                    fullTimeRows.add(item.getId());
                    expireTimeTextView.setText(getFinishTime(item.getFinishForecastDate().getTime(), expireTimeTextView.getContext(), true));
                }
            } else {
                getOnQuestionCardClickListener().onCardClick(item, itemView);
            }
        }

        /**
         * With showFullTime, returns the finish as a locale-formatted medium date and time.
         * Otherwise returns the time left from QuestionUtil. The days passed to QuestionUtil are
         * whole 24-hour spans, for example 2 days 5 hours gives 2. onTick's daysLeft, by contrast,
         * counts calendar dates.
         */
        private String getFinishTime(long millis, Context context, boolean showFullTime) {

            DateTime finish = new DateTime(millis, DateTimeZone.UTC);
            DateTime now = new DateTime();
            if (showFullTime) {

                // The locale comes from the resource configuration, so the date follows the app's
                // configured language.
                DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, context.getResources().getConfiguration().locale);

                Date d = new Date();
                d.setTime(millis);
                return df.format(d);

            } else {

                Interval interval = new Interval(now, finish);

                Period period = interval.toPeriod();

                Days.daysBetween(now.toLocalDate(), finish.toLocalDate()).getDays();

                return QuestionUtil.getLeftTimeString(interval.toPeriod(PeriodType.days()).getDays(), period, context);
            }
        }

        private String buildTransitionName(View view, String base) {
            // Joins the view id and the base string. For example, id 42 and base "q7" give "42q7".
            // It returns null when the view is missing, GONE or the base is null, so hidden views
            // get no name and take no part in a transition.
            return view == null || view.getVisibility() == View.GONE || base == null ? null : String.format("%d%s", view.getId(), base);
        }

        private void setTransitionNames(String base) {
            // The base is the question id, so each card's names are unique across rows, while the
            // view id prefix keeps them unique within a card.
            cardView.setTransitionName(buildTransitionName(cardView, base));
            coverImageView.setTransitionName(buildTransitionName(coverImageView, base));

            assetTextView.setTransitionName(buildTransitionName(assetTextView, base));
            questionTextView.setTransitionName(buildTransitionName(questionTextView, base));

            expireTimeTextView.setTransitionName(buildTransitionName(expireTimeTextView, base));
            labelExpireTimeTextView.setTransitionName(buildTransitionName(labelExpireTimeTextView, base));
            notificationCheckboxView.setTransitionName(buildTransitionName(notificationCheckboxView, base));

            challengeIconImageView.setTransitionName(buildTransitionName(challengeIconImageView, base));
            cryptoFiatNameTextView.setTransitionName(buildTransitionName(cryptoFiatNameTextView, base));

            questionTypeIconImageView.setTransitionName(buildTransitionName(questionTypeIconImageView, base));
            questionTypeNameTextView.setTransitionName(buildTransitionName(questionTypeNameTextView, base));

            pointsValueTextView.setTransitionName(buildTransitionName(pointsValueTextView, base));
            pointsIconImageView.setTransitionName(buildTransitionName(pointsIconImageView, base));

            separatorDot2ImageView.setTransitionName(buildTransitionName(separatorDot2ImageView, base));
            separatorDot1ImageView.setTransitionName(buildTransitionName(separatorDot1ImageView, base));
            separatorLineView.setTransitionName(buildTransitionName(separatorLineView, base));

            timerLineSeparatorView.setTransitionName(buildTransitionName(timerLineSeparatorView, base));
            timerLayout.setTransitionName(buildTransitionName(timerLayout, base));

            questionIconStatus.setTransitionName(buildTransitionName(questionIconStatus, base));
            userPointsTextView.setTransitionName(buildTransitionName(userPointsTextView, base));

            questionStatusTextView.setTransitionName(buildTransitionName(questionStatusTextView, base));
            questionStatusTextView2.setTransitionName(buildTransitionName(questionStatusTextView2, base));

            headerLayout.setTransitionName(buildTransitionName(headerLayout, base));
        }
    }

    /**
     * While the finish is ahead, answered questions are EDITABLE or NO_EDITABLE according to
     * isEditable, and unanswered ones are ACTIVE. After the finish, whether user answers and right
     * answers exist selects one of the four awaiting or announced states.
     */
    public final AbstractQuestionViewBehavior.QuestionState getState(Question question){
        // A difference of exactly 0 counts as finished, so a question at its finish moment already
        // shows an awaiting or announced state.
        if (question.getFinishForecastDate().getTime() - System.currentTimeMillis() > 0){
            if (question.getUserAnswers() != null && question.isEditable()){
                return AbstractQuestionViewBehavior.QuestionState.EDITABLE;
            } else if( question.getUserAnswers() != null ) {
                return AbstractQuestionViewBehavior.QuestionState.NO_EDITABLE;
            } else {
                return AbstractQuestionViewBehavior.QuestionState.ACTIVE;
            }
        } else {
            if (question.getUserAnswers() != null && question.getRightAnswers() == null){
                return AbstractQuestionViewBehavior.QuestionState.AWAITING_RESULT_FORECASTED;
            } else if( question.getUserAnswers() == null && question.getRightAnswers() == null ) {
                return AbstractQuestionViewBehavior.QuestionState.AWAITING_RESULT_NO_FORECASTED;
            } else if( question.getUserAnswers() != null && question.getRightAnswers() != null ) {
                return AbstractQuestionViewBehavior.QuestionState.RESULT_ANNOUNCED_FORECASTED;
            } else if( question.getUserAnswers() == null && question.getRightAnswers() != null ) {
                return AbstractQuestionViewBehavior.QuestionState.RESULT_ANNOUNCED_NO_FORECASTED;
            }
            return AbstractQuestionViewBehavior.QuestionState.UNKNOWN;
        }
    }


}
