/*
 * Backs a RecyclerView of question cards: it keeps a mutable list of questions, inflates one card
 * layout per row and fills each card from its question. Binding sorts a question into a state from
 * its forecast deadline, compared with the current time, and from whether user and right answers
 * exist, then shows the matching status icon, text and cover tint. A row whose deadline is still
 * ahead gets a CountDownTimer, stored on its holder, that rewrites the remaining-time text on
 * every tick. Holders are reused across rows, so binding cancels any earlier timer and resets each
 * view. A list of question ids shared by all holders records which rows the user switched to an
 * absolute finish date by tapping the timer. Card clicks and reminder toggles go to a listener
 * that the caller sets.
 */
package com.lanvovia.ui.questions.questionsstabscreen.adapters;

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
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder> {

    /**
     * The tag is the class's toString, such as "class
     * com.lanvovia.ui.questions.questionsstabscreen.adapters.QuestionListAdapter", and is used for
     * the holder's debug logs.
     */
    private final String LOG = QuestionListAdapter.class.toString();
    /**
     * Ids of questions whose timer shows the absolute finish date instead of the time left. A tap
     * on the timer adds or removes an id, and each tick reads it, so the choice survives rebinding
     * and scrolling.
     */
    private List<String> fullTimeRows = new ArrayList<>();
    /**
     * Shared by reference with whoever calls setData or getData.
     */
    private List<Question> questions = new ArrayList<>();
    private OnQuestionCardClickListener onQuestionCardClickListener;

    /**
     * An empty list returns early, which skips a needless full refresh.
     */
    public void reset() {
        if (questions.size() == 0)
            return;
        questions.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so the caller's edits change what the adapter shows without any
     * notification.
     */
    public List<Question> getData() {
        return questions;
    }

    /**
     * Replaces the list without notifying RecyclerView, so the caller must notify. A null list
     * makes getItemCount report zero.
     */
    public void setData(List<Question> questions) {
        this.questions = questions;
    }

    /**
     * A null argument is ignored; otherwise the new questions are appended after the current ones.
     */
    public void addQuestions(List<Question> questions) {
        if (questions == null)
            return;
        int oldSize = this.questions.size();
        this.questions.addAll(questions);
        // The range starts at the old size; e.g. 3 rows plus 2 new gives a start of 3 with a
        // count of 2.
        if (this.questions != null && this.questions.size() > 0)
            notifyItemRangeInserted(oldSize, questions.size());
        else
            notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for a position outside 0..size-1; for example, position 5
     * in a five-item list yields null.
     */
    public Question getQuestionByPosition(int position) {
        try {
            return questions.get(position);
        } catch (NullPointerException pe) {
            pe.printStackTrace();
            return null;
        } catch (IndexOutOfBoundsException ioobe) {
            ioobe.printStackTrace();
            return null;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A timer stopped while its card was off the window starts again when the card returns.
        if (holder.countDownTimer != null && holder.timerLayout.getVisibility() == View.VISIBLE) {
            // Cancelling first removes any pending tick, so only one schedule of ticks runs after
            // the restart.
            holder.countDownTimer.cancel();
            holder.countDownTimer.start();
        }
    }

    /**
     * Example: a deadline ahead with user answers and isEditable true gives EDITABLE. A past
     * deadline with user answers but no right answers gives AWAITING_RESULT_FORECASTED. Both null
     * checks and the edit flag are read fresh on every call.
     */
    public final AbstractQuestionViewBehavior.QuestionState getState(Question question) {
        AbstractQuestionViewBehavior.QuestionState state;
        // A difference of exactly zero counts as ended, because the test is strictly greater than
        // zero.
        if (question.getFinishForecastDate().getTime() - System.currentTimeMillis() > 0) {
            if (question.getUserAnswers() != null && question.isEditable())
                state = AbstractQuestionViewBehavior.QuestionState.EDITABLE;
            else if (question.getUserAnswers() != null && !question.isEditable())
                state = AbstractQuestionViewBehavior.QuestionState.NO_EDITABLE;
            else
                state = AbstractQuestionViewBehavior.QuestionState.ACTIVE;
        } else {
            if (question.getUserAnswers() != null && question.getRightAnswers() == null)
                state = AbstractQuestionViewBehavior.QuestionState.AWAITING_RESULT_FORECASTED;
            else if (question.getUserAnswers() == null && question.getRightAnswers() == null)
                state = AbstractQuestionViewBehavior.QuestionState.AWAITING_RESULT_NO_FORECASTED;
            else if (question.getUserAnswers() != null && question.getRightAnswers() != null)
                state = AbstractQuestionViewBehavior.QuestionState.RESULT_ANNOUNCED_FORECASTED;
            else if (question.getUserAnswers() == null && question.getRightAnswers() != null)
                state = AbstractQuestionViewBehavior.QuestionState.RESULT_ANNOUNCED_NO_FORECASTED;
            else
                state = AbstractQuestionViewBehavior.QuestionState.UNKNOWN;
        }
        return state;
    }

    /**
     * An active, unanswered card shows no status at all, so every status view is hidden.
     */
    private void showActiveStatus(ViewHolder holder) {
        holder.questionIconStatus.setVisibility(View.GONE);
        holder.questionStatusTextView.setVisibility(View.GONE);
        holder.questionStatusTextView2.setVisibility(View.GONE);
    }

    private void showEditableStatus(ViewHolder holder) {
        Context context = holder.itemView.getContext();
        holder.questionStatusTextView.setText(StringUtil.firstUpperCase(context.getString(R.string.Feedstatus_made_forecast)));
        holder.questionStatusTextView.setTextColor(ContextCompat.getColor(holder.questionStatusTextView.getContext(),
                R.color.white));
        holder.questionIconStatus.setImageResource(R.drawable.ic_made_forecast);
        holder.questionIconStatus.setColorFilter(ContextCompat.getColor(context, R.color.white));
        holder.questionIconStatus.setVisibility(View.VISIBLE);
        holder.questionStatusTextView.setVisibility(View.VISIBLE);
        holder.questionStatusTextView2.setVisibility(View.GONE);
    }

    /**
     * When forecasted is false, the icon and text are hidden as well as the second status line.
     */
    private void showActiveNoEditable(ViewHolder holder, boolean forecasted) {
        Context context = holder.itemView.getContext();
        holder.questionStatusTextView2.setVisibility(View.GONE);
        if (forecasted) {
            holder.questionStatusTextView.setText(StringUtil.firstUpperCase(context.getString(R.string.Feedstatus_made_forecast)));
            holder.questionIconStatus.setColorFilter(ContextCompat.getColor(context, R.color.white));
            holder.questionStatusTextView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.questionIconStatus.setImageResource(R.drawable.ic_made_forecast);
            holder.questionStatusTextView.setVisibility(View.VISIBLE);
            holder.questionIconStatus.setVisibility(View.VISIBLE);
        } else {
            holder.questionIconStatus.setVisibility(View.GONE);
            holder.questionStatusTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the forecasted case shows a second line, the upper-cased made-forecast text under the
     * awaiting-results text.
     */
    private void showAwaitingResultStatus(ViewHolder holder, boolean forecasted) {
        Context context = holder.itemView.getContext();
        holder.questionIconStatus.setColorFilter(Color.WHITE);
        holder.questionStatusTextView.setTextColor(Color.WHITE);
        holder.questionIconStatus.setVisibility(View.VISIBLE);
        holder.questionStatusTextView.setVisibility(View.VISIBLE);
        if (forecasted) {
            holder.questionIconStatus.setImageResource(R.drawable.ic_awaiting_and_forecasted);
            holder.questionStatusTextView.setText(context.getString(R.string.Feedstatus_awaiting_results));
            holder.questionStatusTextView2.setText(context.getString(R.string.Feedstatus_made_forecast).toUpperCase());
            holder.questionStatusTextView2.setTextColor(Color.WHITE);
            holder.questionStatusTextView2.setVisibility(View.VISIBLE);
        } else {
            holder.questionIconStatus.setImageResource(R.drawable.ic_awaiting_result);
            holder.questionStatusTextView.setText(context.getString(R.string.Feedstatus_awaiting_results));
            holder.questionStatusTextView2.setVisibility(View.GONE);
        }
    }

    /**
     * The colour follows the sign of points and right picks the icon. Example: points of -15 gives
     * the inaccurate colour and the text "15 " followed by the plural form chosen for 15. The
     * caller passes right as points >= 0.
     */
    private void showAnnouncedResult(ViewHolder holder, boolean right, int points) {
        Context context = holder.itemView.getContext();
        int color;
        if (points < 0)
            color = ContextCompat.getColor(holder.questionStatusTextView.getContext(), R.color.inaccurate);
        else
            color = ContextCompat.getColor(holder.questionStatusTextView.getContext(), R.color.accurate);
        holder.questionStatusTextView.setText(
                String.format("%d %s",
                        Math.abs(points),
                        context.getResources().getQuantityString(R.plurals.Generalpoints,
                                Math.abs(points),
                                Math.abs(points)))
        );

        holder.questionIconStatus.setImageResource(right ? R.drawable.ic_accurate_oval : R.drawable.ic_inaccurate_oval);
        // SRC_IN recolours only the icon's opaque pixels, which keeps the oval's shape.
        holder.questionIconStatus.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        holder.questionStatusTextView.setTextColor(color);
        holder.questionIconStatus.setVisibility(View.VISIBLE);
        holder.questionStatusTextView.setVisibility(View.VISIBLE);
    }

    private void showAnnouncedNoForecatedResult(ViewHolder holder) {
        Context context = holder.itemView.getContext();
        holder.questionStatusTextView.setText(context.getString(R.string.Feedstatus_resultsannounced));
        holder.questionIconStatus.setImageResource(R.drawable.ic_announced_noforecasted);
        // Removes a tint left on the reused icon view by an earlier binding, so the drawable shows
        // its own colours.
        holder.questionIconStatus.clearColorFilter();
        holder.questionIconStatus.setVisibility(View.VISIBLE);
        holder.questionStatusTextView.setVisibility(View.VISIBLE);
        holder.questionStatusTextView.setTextColor(Color.WHITE);
    }

    /**
     * Every view property is set on each call because a holder may still show an earlier row's
     * question. Views are hidden first, and the timer and state branches then show only what
     * applies.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Question question = questions.get(position);
        Context context = holder.itemView.getContext();

        // Cleared up front so a question without a challenge shows no title from a previous row.
        holder.cryptoFiatNameTextView.setText("");
        if (question.getChallenge() != null) {
            Glide.with(holder.challengeIconImageView.getContext())
                    .load(question.getChallenge().getIcon())
                    .into(holder.challengeIconImageView);
            holder.cryptoFiatNameTextView.setText(question.getChallenge() != null ? question.getChallenge().getTitle() : "");
        } else {
            // Clearing the icon stops a reused holder from showing the previous row's challenge
            // image.
            holder.challengeIconImageView.setImageDrawable(null);
        }
        // setReminder updates the checkbox without reporting a reminder click to the listener.
        holder.setReminder(question.getReminderId() != null);
        holder.assetTextView.setText(question.getAsset());
        holder.assetTextView.setVisibility(question.getAsset() != null && question.getAsset().length() != 0 ? View.VISIBLE : View.GONE);
        holder.questionTextView.setText(question.getTitle());
        holder.questionTextView.setVisibility(question.getTitle() != null && question.getTitle().length() != 0 ? View.VISIBLE : View.GONE);
        holder.pointsValueTextView.setText(question.getCost() != null ? String.valueOf(question.getCost()) : "");
        holder.questionTypeIconImageView.setImageLevel(QuestionUtil.getDrawableLevelByQuestionType(question.getEventType()));
        holder.questionTypeNameTextView.setText(QuestionUtil.getQuestionTypeNameByQuestionType(question.getEventType(), context));
        holder.userPointsTextView.setVisibility(View.GONE);
        holder.questionStatusTextView.setVisibility(View.GONE);
        holder.timerLayout.setVisibility(View.GONE);
        holder.questionStatusTextView2.setVisibility(View.GONE);

        // Without this cancel, a recycled holder would keep ticking against the previous
        // question's deadline.
        if (holder.countDownTimer != null)
            holder.countDownTimer.cancel();

        if (question.getFinishForecastDate().getTime() > new Date().getTime()) {
            int leftDays = QuestionUtil.getLeftDays(question.getFinishForecastDate());
            // leftDays selects the plural form and fills the format, e.g. 3 picks the form for
            // three and inserts 3.
            holder.labelExpireTimeTextView.setText(String.format(context.getResources().getQuantityString(R.plurals.Generalremaining, leftDays), leftDays));
            holder.labelExpireTimeTextView.setVisibility(View.VISIBLE);
            holder.timerLayout.setVisibility(View.VISIBLE);
            // The first argument is the time left until the finish, so onFinish hides the timer at
            // the deadline; the visible text is recomputed from the clock on every tick every 250 ms.
            holder.countDownTimer = new CountDownTimer(question.getFinishForecastDate().getTime() - new Date().getTime(), 250) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // A detached card stops ticking; onViewAttachedToWindow starts it again when
                    // the card returns.
                    if (!ViewCompat.isAttachedToWindow(holder.itemView)) {
                        cancel();
                        return;
                    }
                    try {
                        DateTime dt;
                        DateTime dt2;
                        // dt is the deadline in UTC and dt2 is now in the default zone. A Joda
                        // Interval requires its start not to be after its end, so the Interval
                        // constructor throws into the catch below.
                        dt = new DateTime(question.getFinishForecastDate().getTime(), DateTimeZone.UTC);
                        dt2 = new DateTime();
                        Interval interval = new Interval(dt2, dt);
                        Period period = interval.toPeriod();
                        int daysBetween = Days.daysBetween(dt2.toLocalDate(), dt.toLocalDate()).getDays();
                        QuestionUtil.getLeftTimeString(daysBetween, period, context);
                        // Reading fullTimeRows on each tick keeps the format the user chose by
                        // tapping; the timer's own millisUntilFinished is not used for the text.
                        if (fullTimeRows.contains(question.getId())) {
                            holder.expireTimeTextView.setText(getFinishTime(question.getFinishForecastDate().getTime(), context, true));
                        } else {
                            holder.expireTimeTextView.setText(getFinishTime(question.getFinishForecastDate().getTime(), context, false));
                        }
                    } catch (Exception ex) {
                        // A finish that has passed since a restart lands here and stops the timer.
                        holder.timerLayout.setVisibility(View.GONE);
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    holder.timerLayout.setVisibility(View.GONE);
                }
            }.start();
        } else {
            holder.labelExpireTimeTextView.setVisibility(View.GONE);
            holder.timerLayout.setVisibility(View.GONE);
        }

        // Each state sets the cover foreground and the status views; the default case leaves both
        // as they are.
        AbstractQuestionViewBehavior.QuestionState state = getState(question);
        switch (state) {
            case ACTIVE:
                showActiveStatus(holder);
                // The transparent foreground removes a tint left on a reused cover by an earlier
                // binding.
                setForegroundColor(holder.coverImageView, R.color.transparent);
                break;
            case EDITABLE:
                if (question.getUserAnswers() != null) {
                    setForegroundColor(holder.coverImageView, R.color.foreground_cover_color);
                }
                showEditableStatus(holder);
                break;
            case NO_EDITABLE:
                if (question.getUserAnswers() != null) {
                    setForegroundColor(holder.coverImageView, R.color.foreground_cover_color);
                }
                showActiveNoEditable(holder, question.getUserAnswers() != null);
                break;
            case AWAITING_RESULT_FORECASTED:
                setForegroundColor(holder.coverImageView, R.color.foreground_cover_color);
                showAwaitingResultStatus(holder, true);
                break;
            case AWAITING_RESULT_NO_FORECASTED:
                setForegroundColor(holder.coverImageView, R.color.foreground_cover_color);
                showAwaitingResultStatus(holder, false);
                break;
            case RESULT_ANNOUNCED_FORECASTED:
                setForegroundColor(holder.coverImageView, R.color.foreground_cover_color);
                // A question without points falls back to the forecasted awaiting display.
                if (question.getPoints() != null) {
                    // Zero points counts as accurate, matching the colour rule in
                    // showAnnouncedResult.
                    boolean accurate = question.getPoints() >= 0;
                    showAnnouncedResult(holder, accurate, question.getPoints());
                } else {
                    showAwaitingResultStatus(holder, true);
                }
                break;
            case RESULT_ANNOUNCED_NO_FORECASTED:
                setForegroundColor(holder.coverImageView, R.color.foreground_cover_color);
                showAnnouncedNoForecatedResult(holder);
                break;
            default:
                break;
        }

        // Passing a null bitmap clears the cover left by the previous row when the question has no
        // photo.
        if (question.getPhoto() != null)
            Glide.with(holder.coverImageView.getContext())
                    .load(question.getPhoto())
                    .centerCrop().into(holder.coverImageView);
        else
            holder.coverImageView.setImageBitmap(null);


        // Runs after all visibility decisions, because buildTransitionName returns null for views
        // that are GONE.
        holder.setTransitionNames(question.getId());
    }

    /**
     * With fullTime, formats the deadline as a medium date and time in the configuration's locale.
     * Otherwise it builds the remaining-time string from the period until the deadline. dt and dt2
     * are only used in that second branch.
     */
    private String getFinishTime(long finishTime, Context context, boolean fullTime) {
        DateTime dt;
        DateTime dt2;
        dt = new DateTime(finishTime, DateTimeZone.UTC);
        dt2 = new DateTime();
        if (fullTime) {
            DateFormat dateFormat;
            Date date = new Date();
            dateFormat = DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM, DateFormat.MEDIUM,
                    context.getResources().getConfiguration().locale);
            date.setTime(finishTime);
            return dateFormat.format(date);
        } else {
            Interval interval = new Interval(dt2, dt);
            Period period = interval.toPeriod();
            // Days counts calendar-date changes, minus one, clamped at zero. Example: a deadline
            // two dates ahead gives 2 - 1 = 1; a deadline later today gives 0 - 1, clamped to 0.
            int days = Days.daysBetween(dt2.toLocalDate(), dt.toLocalDate()).getDays() - 1;
            if (days < 0) {
                days = 0;
            }
            return QuestionUtil.getLeftTimeString(days, period, context);
        }
    }

    /**
     * View.setForeground exists only from API 23 (M), so on older devices the cover gets no tint.
     */
    private void setForegroundColor(ImageView imageView, int colorId) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            imageView.setForeground(new ColorDrawable(ContextCompat.getColor(imageView.getContext(), colorId)));
        }
    }

    public OnQuestionCardClickListener getOnQuestionCardClickListener() {
        return onQuestionCardClickListener;
    }

    public void setOnQuestionCardClickListener(OnQuestionCardClickListener onQuestionCardClickListener) {
        this.onQuestionCardClickListener = onQuestionCardClickListener;
    }

    /**
     * Linear scan returning the first matching index, or -1 for a null id or no match. Every
     * stored question must have a non-null id, since equals is called on it.
     */
    private int findItemById(String id) {
        if (id == null) return -1;
        for (int i = 0; i < questions.size(); ++i) {
            String quid = questions.get(i).getId();
            if (quid.equals(id))
                return i;
        }
        return -1;
    }

    /**
     * notifyItemRemoved uses the found index, so only that row animates out. An unknown id only
     * writes a log line.
     */
    public void removeItemById(String id) {
        Log.d("delete item", String.format("Поиск вопроса в адаптере"));
        int index = findItemById(id);
        if (index >= 0) {
            Log.d("delete item", String.format("delete position: %d", index));
            questions.remove(index);
            notifyItemRemoved(index);
            Log.d("delete item", String.format("Удаление и оповещение списка"));
        } else {
            Log.d("delete item", String.format("Вопрос не найден"));
        }
    }

    /**
     * Ищет вопрос по его id и заменяет его из переданных данных
     */
    public void updateItemById(Question question) {
        // A null question or an unknown id changes nothing; this never inserts a new row.
        if (question == null) return;
        String id = question.getId();
        int index = findItemById(id);
        if (index >= 0) {
            questions.set(index, question);
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        // A list set to null is reported as zero rows.
        return questions == null ? 0 : questions.size();
    }

    /**
     * An inner class, so each holder reads the adapter's list, listener and fullTimeRows directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
        /**
         * One timer per holder, replaced each time the holder is bound to a question whose
         * deadline is still ahead.
         */
        CountDownTimer countDownTimer;
        @BindView(R.id.question_text)
        @Nullable
        public TextView questionTextView;
        @BindView(R.id.cover_image)
        @Nullable
        public ImageView coverImageView;
        @BindView(R.id.card_view)
        @Nullable
        public CardView cardView;
        @BindView(R.id.notify_chk)
        @Nullable
        AppCompatCheckBox notificationCheckboxView;
        @BindView(R.id.timer)
        @Nullable
        TextView expireTimeTextView;
        @BindView(R.id.expire_in_label)
        @Nullable
        TextView labelExpireTimeTextView;
        @BindView(R.id.timer_layout)
        @Nullable
        ConstraintLayout timerLayout;
        @BindView(R.id.asset)
        @Nullable
        TextView assetTextView;
        @BindView(R.id.separator_point_1)
        @Nullable
        ImageView separatorDot1ImageView;
        @BindView(R.id.separator_point_2)
        @Nullable
        ImageView separatorDot2ImageView;
        @BindView(R.id.timer_line_separator)
        @Nullable
        View timerLineSeparatorView;
        @BindView(R.id.separator)
        @Nullable
        View separatorLineView;
        @BindView(R.id.points_value)
        @Nullable
        TextView pointsValueTextView;
        @BindView(R.id.points_icon)
        @Nullable
        AppCompatImageView pointsIconImageView;
        @BindView(R.id.question_type_name)
        @Nullable
        TextView questionTypeNameTextView;
        @BindView(R.id.question_type_icon)
        @Nullable
        AppCompatImageView questionTypeIconImageView;
        @BindView(R.id.crypto_label)
        @Nullable
        TextView cryptoFiatNameTextView;
        @BindView(R.id.challenge_icon)
        @Nullable
        AppCompatImageView challengeIconImageView;
        @BindView(R.id.question_status_icon)
        @Nullable
        AppCompatImageView questionIconStatus;
        @BindView(R.id.user_points)
        @Nullable
        TextView userPointsTextView;
        @BindView(R.id.question_status_text_view)
        @Nullable
        TextView questionStatusTextView;
        @BindView(R.id.question_status_text_view_2)
        @Nullable
        TextView questionStatusTextView2;
        @BindView(R.id.header_layout)
        @Nullable
        ConstraintLayout headerLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            notificationCheckboxView.setOnCheckedChangeListener(this);
            expireTimeTextView.setOnClickListener(this);
            itemView.setOnClickListener(this);

            Log.d(LOG, String.format("itemView.setOnClickListener - %d", getAdapterPosition()));
        }

        /**
         * The listener is removed during the programmatic change, so binding a row does not send a
         * reminder toggle to the card listener.
         */
        public void setReminder(boolean checked) {
            notificationCheckboxView.setOnCheckedChangeListener(null);
            notificationCheckboxView.setChecked(checked);
            notificationCheckboxView.setOnCheckedChangeListener(this);
        }

        /**
         * Only user toggles reach here, since setReminder mutes the listener. There is no null
         * check, so a card listener must be set before a user can toggle.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            getOnQuestionCardClickListener().onReminderClick(getData().get(getAdapterPosition()), isChecked);
        }

        @Override
        public void onClick(View view) {
            // Without a listener, even the timer toggle below is ignored.
            if (getOnQuestionCardClickListener() == null)
                return;
            if (view.getId() == R.id.timer) {
                Question question = getData().get(getAdapterPosition());
                // Toggles the row's id in fullTimeRows and rewrites the text at once instead of
                // waiting for the next tick. Example: the first tap shows the full date, and the
                // next tap shows the time left again.
                if (fullTimeRows.contains(question.getId())) {
                    fullTimeRows.remove(question.getId());
                    expireTimeTextView.setText(getFinishTime(question.getFinishForecastDate().getTime(), expireTimeTextView.getContext(), false));
                } else {
                    fullTimeRows.add(question.getId());
                    expireTimeTextView.setText(getFinishTime(question.getFinishForecastDate().getTime(), expireTimeTextView.getContext(), true));
                }
            } else {
                // Any other click, including on the card itself, passes the question and the row
                // view to the listener.
                Question question = questions.get(getAdapterPosition());
                Log.d(LOG, String.format("Card[%d] id#%s is clicked", getAdapterPosition(), question.getId()));
                getOnQuestionCardClickListener().onCardClick(question, itemView);
            }
        }

        /**
         * Joins the view id and the question id, e.g. view id 42 and question id abc give "42abc",
         * so each card's views get distinct names. A missing view, a GONE view or a null question
         * id gives null, which leaves that view without a transition name.
         */
        private String buildTransitionName(View view, String questionId) {
            if (view == null || view.getVisibility() == View.GONE || questionId == null)
                return null;
            String format = "%d%s";
            return String.format(format, view.getId(), questionId);
        }

        /**
         * Every listed field is dereferenced, so all of these views must exist in the row layout.
         */
        private void setTransitionNames(String questionId) {
            cardView.setTransitionName(buildTransitionName(cardView, questionId));
            coverImageView.setTransitionName(buildTransitionName(coverImageView, questionId));
            assetTextView.setTransitionName(buildTransitionName(assetTextView, questionId));
            questionTextView.setTransitionName(buildTransitionName(questionTextView, questionId));
            expireTimeTextView.setTransitionName(buildTransitionName(expireTimeTextView, questionId));
            labelExpireTimeTextView.setTransitionName(buildTransitionName(labelExpireTimeTextView, questionId));
            notificationCheckboxView.setTransitionName(buildTransitionName(notificationCheckboxView, questionId));
            challengeIconImageView.setTransitionName(buildTransitionName(challengeIconImageView, questionId));
            cryptoFiatNameTextView.setTransitionName(buildTransitionName(cryptoFiatNameTextView, questionId));
            questionTypeIconImageView.setTransitionName(buildTransitionName(questionTypeIconImageView, questionId));
            questionTypeNameTextView.setTransitionName(buildTransitionName(questionTypeNameTextView, questionId));
            pointsValueTextView.setTransitionName(buildTransitionName(pointsValueTextView, questionId));
            pointsIconImageView.setTransitionName(buildTransitionName(pointsIconImageView, questionId));
            separatorDot2ImageView.setTransitionName(buildTransitionName(separatorDot2ImageView, questionId));
            separatorDot1ImageView.setTransitionName(buildTransitionName(separatorDot1ImageView, questionId));
            separatorLineView.setTransitionName(buildTransitionName(separatorLineView, questionId));
            timerLineSeparatorView.setTransitionName(buildTransitionName(timerLineSeparatorView, questionId));
            timerLayout.setTransitionName(buildTransitionName(timerLayout, questionId));
            questionIconStatus.setTransitionName(buildTransitionName(questionIconStatus, questionId));
            userPointsTextView.setTransitionName(buildTransitionName(userPointsTextView, questionId));
            questionStatusTextView.setTransitionName(buildTransitionName(questionStatusTextView, questionId));
            questionStatusTextView2.setTransitionName(buildTransitionName(questionStatusTextView2, questionId));
            headerLayout.setTransitionName(buildTransitionName(headerLayout, questionId));
        }
    }
}
