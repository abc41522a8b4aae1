/*
 * Shows one forecast question as a card and swaps a state-specific sub-layout into it, with the
 * look and logic of that sub-layout supplied by an AbstractQuestionViewBehavior. setBehavior is
 * the entry point: it binds the question header (texts, icons, countdown, help links, cover
 * image), then inflates the behavior's state layout and lets the behavior bind it. The behavior
 * reports back through a BehaviorListener, and those reports cause forecasts to be forwarded to
 * the host, the state layout to be rebuilt, or edit mode to be toggled. The host is told about
 * forecasts, reminder toggles, link clicks and input focus through QuestionViewListener, and
 * several of these calls are posted to the message loop rather than made at once. The header
 * status area (icon, status texts, colors, timer visibility) is rebuilt from the behavior's
 * QuestionState on every bind and every state rebuild.
 */
package com.lanvovia.ui.views.forecast;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanvovia.R;
import com.lanvovia.domain.questions.LinkPair;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.ui.questions.questionsstabscreen.ChallengeLite;
import com.lanvovia.ui.views.forecast.behaviors.OpenBehavior;
import com.lanvovia.ui.views.forecast.forecasts.Forecast;
import com.lanvovia.util.QuestionUtil;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class QuestionView extends FrameLayout implements View.OnClickListener {

    /**
     * Callbacks to the host screen; every call site checks first that a listener is set, so a view
     * with no listener simply drops these events.
     */
    public interface QuestionViewListener {
        void onForecast(Forecast forecast, Question question);

        void onNotify(boolean enabled);

        void onRuleClick();

        void onTimerClick();

        void onHelpLinksClick();

        void onBind();

        void onLinkClick(String url, String title);

        /**
         * y is this view's current getY(); durationMs is 700 while an OpenBehavior is active and
         * 300 otherwise.
         */
        void onFocusInput(int y, int durationMs);
    }

    /**
     * These views come from view_question and are bound once in the constructor; the state
     * sub-layout is inflated separately into mBehaviorViewContainer.
     */
    @BindView(R.id.timer)
    TextView expireTimeTextView;

    @BindView(R.id.cover_image)
    AppCompatImageView coverImageView;

    @BindView(R.id.question_text)
    TextView questionTextView;

    @BindView(R.id.behaviour_title)
    TextView questionStateTitle;

    @BindView(R.id.notify_chk)
    AppCompatCheckBox notificationCheckboxView;

    @BindView(R.id.question_type_name)
    TextView questionTypeNameTextView;

    @BindView(R.id.points_value)
    TextView pointsValueTextView;

    @BindView(R.id.challenge_icon)
    AppCompatImageView questionChallengeIcon;

    @BindView(R.id.points_icon)
    AppCompatImageView pointsIconImageView;

    @BindView(R.id.crypto_label)
    TextView questionChallengeNameTextView;

    @BindView(R.id.question_type_icon)
    AppCompatImageView questionTypeIconImageView;

    @BindView(R.id.asset)
    TextView assetTextView;

    @BindView(R.id.state_view_container)
    FrameLayout mBehaviorViewContainer;

    @BindView(R.id.card_view)
    LinearLayout cardView;

    @BindView(R.id.header_layout)
    ConstraintLayout header;

    @BindView(R.id.separator_point_2)
    ImageView separatorDot2ImageView;

    @BindView(R.id.separator_point_1)
    ImageView separatorDot1ImageView;

    @BindView(R.id.separator)
    View separatorLineView;

    @BindView(R.id.timer_line_separator)
    View timerLineSeparatorView;

    @BindView(R.id.timer_layout)
    ConstraintLayout timerLayout;

    @BindView(R.id.expire_in_label)
    TextView labelExpireTimeTextView;

    @BindView(R.id.question_status_icon)
    AppCompatImageView statusSign;

    @BindView(R.id.question_status_text_view)
    TextView questionStatusTextView;

    @BindView(R.id.question_status_text_view_2)
    TextView questionStatusTextView2;

    @BindView(R.id.result_points_value)
    TextView resultPointsTextView;

    @BindView(R.id.header_asset_layout)
    ConstraintLayout headerAssetLayout;

    @BindView(R.id.helpfull_layout)
    LinearLayout helpLinksContainer;

    @BindView(R.id.bottom_data_layout)
    LinearLayout bottomDataLayout;

    @BindView(R.id.behaviour_title_layout)
    LinearLayout behaviourTitleLayout;

    @BindView(R.id.helpfull_title_layout)
    LinearLayout getHelpTitleLinksContainer;

    @BindView(R.id.making_forecast_link)
    RelativeLayout makingForecastLink;

    @BindView(R.id.faq_textview)
    TextView faqTextView;

    @BindView(R.id.lost_win_text)
    TextView lostWinText;

    @BindView(R.id.textView4)
    TextView youForecasedLabel;

    @BindView(R.id.points_text)
    TextView pointsText;

    private int currentViewStateLayoutId;

    private TimerState countdownState;

    private CountDownTimer countDownTimer;

    /**
     * Flipped by taps on the timer text; each countdown tick reads it to choose between the
     * absolute finish date and the remaining-time text.
     */
    private boolean isFullTime;

    /**
     * Obtained in the constructor and reused both for the behavior's state layouts and for
     * help-link rows.
     */
    private LayoutInflater inflater;

    /**
     * Source of the current Question, its QuestionState and the state layout id; most methods
     * below dereference it without a null check.
     */
    private AbstractQuestionViewBehavior behavior;

    /**
     * Set when a forecast is sent to the host and cleared by the next onQuestionChanged, so the
     * "forecast made" presentation is used for just one rebuild.
     */
    private boolean isShowForecastedMessage;

    private Map<String, ChallengeLite> challenges;

    private final List<View> helpLinkRows = new ArrayList<>();

    /**
     * Forwards check changes through onNotifyChanged, which delays the host call to a later
     * message-loop pass.
     */
    private CompoundButton.OnCheckedChangeListener onNotifyCheckChanged = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onNotifyChanged(isChecked);
        }
    };

    /**
     * Time in ms of the latest onForecast call, accepted or ignored; because it starts at 0, the
     * first forecast always passes the 300 ms check.
     */
    private long forecastTimestamp = 0;

    /**
     * Bridge from the active behavior back into this view; setBehavior attaches it to the new
     * behavior and detaches it from the old one.
     */
    private AbstractQuestionViewBehavior.BehaviorListener onBehaviorListener = new AbstractQuestionViewBehavior.BehaviorListener() {
        @Override
        public void onForecast(final Forecast forecast) {
            final long newTimestamp = System.currentTimeMillis();
            // Forecasts arriving within 300 ms of the previous one are ignored
            if (getOnQuestionViewListener() != null) {
                // The timestamp moves on every call, so a burst keeps being ignored: calls at
                // 1000, 1200 and 1400 ms send only the one at 1000 (200 ms gaps), and the next
                // call is accepted only after a quiet gap over 300 ms, for example at 1750.
                if (newTimestamp - forecastTimestamp > 300) {
                    forecastTimestamp = newTimestamp;
                    isShowForecastedMessage = true;
                    // new Handler() binds to the calling thread's Looper, so this must run on a
                    // looper thread such as the UI thread; the question is read when the runnable
                    // runs, from whatever behavior is active then.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            getOnQuestionViewListener().onForecast(forecast, getBehavior().getQuestion());
                        }
                    });
                }
            }
            // Runs even when no listener is set or the call was ignored, which is what stretches
            // the quiet window across a burst.
            forecastTimestamp = newTimestamp;
        }

        @Override
        public void onQuestionChanged(boolean isRebind) {
            // The flag is handed to this rebuild and then reset, so later rebuilds go back to the
            // normal header.
            runLifeCycleQuestionState(isShowForecastedMessage, isRebind);
            isShowForecastedMessage = false;
        }

        @Override
        public void onEditModeChanged() {
            // Toggles edit mode on the behavior and rebuilds the state layout so the behavior can
            // inflate the layout that matches the new mode.
            if (getBehavior() == null) return;
            getBehavior().setEditMode(!getBehavior().isEditMode());
            runLifeCycleQuestionState(false, false);
        }

        @Override
        public void onUpdateTimer(String timer, String label) {

        }

        @Override
        public void onFocusInput() {
            // Host receives this view's vertical position so it can scroll the input into view;
            // open-answer questions get the longer 700 ms duration.
            if (getOnQuestionViewListener() != null) {
                if(getBehavior() instanceof OpenBehavior) {
                    getOnQuestionViewListener().onFocusInput((int) getY(), 700);
                } else {
                    getOnQuestionViewListener().onFocusInput((int) getY(), 300);
                }
            }
        }
    };

    /**
     * Casts to LinearLayout.LayoutParams, so the header must stay a direct child of a LinearLayout
     * in view_question, otherwise this throws ClassCastException.
     */
    public void setHeaderHeight(int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) header.getLayoutParams();
        layoutParams.height = height;
        header.setLayoutParams(layoutParams);
    }

    /**
     * Needs the question text to sit directly inside a ConstraintLayout because of the
     * layout-params cast.
     */
    public void setTextQuestionWidth(int width) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) questionTextView.getLayoutParams();
        layoutParams.width = width;
        questionTextView.setLayoutParams(layoutParams);
    }

    /**
     * Same ConstraintLayout parent requirement as the question text width setter.
     */
    public void setAssetWidth(int width) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) assetTextView.getLayoutParams();
        layoutParams.width = width;
        assetTextView.setLayoutParams(layoutParams);
    }

    public void setChallenges(Map<String, ChallengeLite> challenges) {
        this.challenges = challenges;
    }

    /**
     * Takes a color int (not a resource id) and uses it as the background of the asset header.
     */
    public void setHeaderAssetLayout(int color) {
        headerAssetLayout.setBackgroundColor(color);
    }

    /**
     * Returns 0 until the header has gone through a layout pass.
     */
    public int getHeaderHeight() {
        return header.getHeight();
    }

    /**
     * Shared by every help-link row: the title is read from the row's link_text child and the URL
     * from the tag buildHelpLinks put on the row.
     */
    private View.OnClickListener onHelpLinkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View linkView) {
            TextView link = (TextView) linkView.findViewById(R.id.link_text);
            String title = link.getText().toString();
            // Maps the API event type to an analytics label, for example "double" becomes
            // "Double-price"; types outside the four listed pass through unchanged.
            String eventType = getBehavior().getQuestion().getEventType().equals("binary") ? "Binary" :
                    getBehavior().getQuestion().getEventType().equals("double") ? "Double-price" :
                            getBehavior().getQuestion().getEventType().equals("single") ? "Single-price" :
                                    getBehavior().getQuestion().getEventType().equals("rank") ? "Rank" :
                                            getBehavior().getQuestion().getEventType();

            AmplitudeLogger.getInstance().log(
                    new AmplitudeEvent(AmplitudeEventName.UsefulLinkOpened)
                            .addProperty(AmplitudeEventProperty.EventId, getBehavior().getQuestion().getId())
                            .addProperty(AmplitudeEventProperty.Challenge, getBehavior().getQuestion().getChallengeId())
                            .addProperty(AmplitudeEventProperty.UrlTitle, linkView.getTag().toString())
                            .addProperty(AmplitudeEventProperty.Type, eventType)
            );

            if (getOnQuestionViewListener() != null) {
                getOnQuestionViewListener().onLinkClick(linkView.getTag().toString(), title);
            }
            // The link is opened in any case, after the host has been told about the click.
            openUrl(linkView.getTag().toString());
        }
    };

    /**
     * Any exception while building or starting the VIEW intent is swallowed, so a malformed URL or
     * a missing app to handle it leaves the tap without effect.
     */
    private void openUrl(String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            getContext().startActivity(browserIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Code-only constructor; chains down to the three-argument one, which does the inflation.
     */
    public QuestionView(Context context) {
        this(context, null);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates view_question into this frame and binds the fields; each constructor path ends
     * here.
     */
    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become direct children of this FrameLayout.
        inflater.inflate(R.layout.view_question, this, true);

        // Must come after the inflate, since the @BindView ids are looked up among the children
        // just added.
        ButterKnife.bind(this, this);
    }

    private int getCurrentViewStateLayoutId() {
        return currentViewStateLayoutId;
    }

    private void setCurrentViewStateLayoutId(int currentViewStateLayoutId) {
        this.currentViewStateLayoutId = currentViewStateLayoutId;
    }

    private TimerState getCountdownState() {
        return countdownState;
    }

    private void setCountdownState(TimerState countdownState) {
        this.countdownState = countdownState;
    }

    /**
     * Removes only the state sub-layout; header texts, images and timer keep their current values.
     */
    public void clearAll() {
        mBehaviorViewContainer.removeAllViews();
        mBehaviorViewContainer.requestLayout();
    }

    /**
     * Rebuilds the state area in a fixed order: clear, inflate the behavior's layout, let the
     * behavior find its views, refresh the header status, then let the behavior bind its data. A
     * behavior must be set before this is called.
     */
    private void runLifeCycleQuestionState(boolean isShowForecastedMessage, boolean isQuestionChanged) {
        mBehaviorViewContainer.removeAllViews();
        int stateLayoutId = getBehavior().getStateLayoutId();
        // A layout id of 0 means the state has no sub-layout; the container stays empty and the
        // header is not rebound.
        if (stateLayoutId == 0) {
            invalidate();
            return;
        }
        // With attachToRoot true, inflate returns the root passed in, so the behavior receives
        // mBehaviorViewContainer rather than the root of the inflated layout.
        View view = inflater.inflate(stateLayoutId, mBehaviorViewContainer, true);
        mBehaviorViewContainer.requestLayout();
        getBehavior().onViewCreated(view);
        bindHeaderStateInfo(getBehavior(), isShowForecastedMessage);
        getBehavior().onBindData(isShowForecastedMessage, isQuestionChanged);
        invalidate();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Replaces the behavior and re-renders the card; passing null empties the state area and
     * blanks the question and asset texts.
     */
    public void setBehavior(AbstractQuestionViewBehavior behavior) {

        if (getBehavior() != null) {
            // Detaches the old behavior first, so its later callbacks no longer reach this view.
            getBehavior().setOnBehaviorListener(null);
        }
        this.behavior = behavior;
        if (getBehavior() != null) {
            getBehavior().setOnBehaviorListener(onBehaviorListener);
        }
        if (getBehavior() == null) {
            mBehaviorViewContainer.removeAllViews();
            bindData(null);
            invalidate();
        } else {
            // bindData reads this.behavior for the state, so the field assignment above must
            // happen before this call.
            bindData(getBehavior().getQuestion());
            runLifeCycleQuestionState(false, false);
        }

    }

    public AbstractQuestionViewBehavior getBehavior() {
        return behavior;
    }

    private QuestionViewListener onQuestionViewListener;

    public QuestionViewListener getOnQuestionViewListener() {
        return onQuestionViewListener;
    }

    public void setOnQuestionViewListener(QuestionViewListener onQuestionViewListener) {
        this.onQuestionViewListener = onQuestionViewListener;
    }

    /**
     * Combines the view id with the question id, e.g. id 2131230800 and question "42" give
     * "213123080042"; a null view, a GONE view or a null question id gives null. Visibility is
     * read as it stands when bindData reaches this step, before this bind changes the timer or
     * asset visibility.
     */
    private String buildTransitionName(View view, String questionId) {
        return view != null && view.getVisibility() != GONE && questionId != null ? String.format("%d%s", view.getId(), questionId) : null;
    }

    /**
     * Returns true when the list is null or empty, or when any one entry lacks a name or URL, so a
     * single incomplete link hides the title even if other links are complete.
     */
    private boolean isLinksEmpty(List<LinkPair> urls) {
        if (urls == null || urls.size() == 0) return true;
        for (LinkPair linkPair : urls) {
            if (linkPair.getName() == null || linkPair.getUrl() == null || linkPair.getName().isEmpty() || linkPair.getUrl().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binds the header part of the card from the question; a null question only blanks the
     * question and asset texts and leaves everything else as it was.
     */
    private void bindData(final Question question) {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (question == null) {
            questionTextView.setText("");
            assetTextView.setText("");
            return;
        }

        // Listeners are set again on every bind, replacing the ones from the previous question.
        expireTimeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFullTime = !isFullTime;
            }
        });

        // Reports to the host at once; because bindHeaderStateInfo later checks the box for
        // questions with a reminder, binding such a question while the box is unchecked sends
        // onNotify(true) to the host.
        notificationCheckboxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (getOnQuestionViewListener() != null) {
                    getOnQuestionViewListener().onNotify(isChecked);
                }
            }
        });

        // Each header view gets a transition name that is unique per question, built by
        // buildTransitionName.
        ViewCompat.setTransitionName(cardView, buildTransitionName(cardView, question.getId()));
        ViewCompat.setTransitionName(coverImageView, buildTransitionName(coverImageView, question.getId()));
        ViewCompat.setTransitionName(assetTextView, buildTransitionName(assetTextView, question.getId()));
        ViewCompat.setTransitionName(questionTextView, buildTransitionName(questionTextView, question.getId()));
        ViewCompat.setTransitionName(expireTimeTextView, buildTransitionName(expireTimeTextView, question.getId()));
        ViewCompat.setTransitionName(labelExpireTimeTextView, buildTransitionName(labelExpireTimeTextView, question.getId()));
        ViewCompat.setTransitionName(notificationCheckboxView, buildTransitionName(notificationCheckboxView, question.getId()));
        ViewCompat.setTransitionName(questionChallengeIcon, buildTransitionName(questionChallengeIcon, question.getId()));
        ViewCompat.setTransitionName(questionChallengeNameTextView, buildTransitionName(questionChallengeNameTextView, question.getId()));
        ViewCompat.setTransitionName(questionTypeIconImageView, buildTransitionName(questionTypeIconImageView, question.getId()));
        ViewCompat.setTransitionName(questionTypeNameTextView, buildTransitionName(questionTypeNameTextView, question.getId()));
        ViewCompat.setTransitionName(pointsValueTextView, buildTransitionName(pointsValueTextView, question.getId()));
        ViewCompat.setTransitionName(pointsIconImageView, buildTransitionName(pointsIconImageView, question.getId()));
        ViewCompat.setTransitionName(separatorDot2ImageView, buildTransitionName(separatorDot2ImageView, question.getId()));
        ViewCompat.setTransitionName(separatorDot1ImageView, buildTransitionName(separatorDot1ImageView, question.getId()));
        ViewCompat.setTransitionName(separatorLineView, buildTransitionName(separatorLineView, question.getId()));
        ViewCompat.setTransitionName(timerLineSeparatorView, buildTransitionName(timerLineSeparatorView, question.getId()));
        ViewCompat.setTransitionName(timerLayout, buildTransitionName(timerLayout, question.getId()));
        ViewCompat.setTransitionName(statusSign, buildTransitionName(statusSign, question.getId()));
        ViewCompat.setTransitionName(questionStatusTextView, buildTransitionName(questionStatusTextView, question.getId()));
        ViewCompat.setTransitionName(questionStatusTextView, buildTransitionName(questionStatusTextView, question.getId()));
        ViewCompat.setTransitionName(questionStatusTextView2, buildTransitionName(questionStatusTextView2, question.getId()));
        ViewCompat.setTransitionName(header, buildTransitionName(header, question.getId()));

        helpLinksContainer.setVisibility(View.VISIBLE);

        // The links container is always shown; only its title row depends on every link being
        // complete.
        getHelpTitleLinksContainer.setVisibility(isLinksEmpty(question.getLinks()) ? View.GONE : View.VISIBLE);

        // Opens the help article for this question type; type and state are read from the behavior
        // at tap time, not at bind time.
        makingForecastLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String tagFaq = QuestionUtil.getTagByQuestionType(getBehavior().getQuestion().getEventType(), getBehavior().getQuestion().getPoints() != null);
                List<String> codes = new ArrayList<>();
                codes.add(tagFaq);

                // Same label mapping as the help-link handler; "open" and unknown types keep their
                // raw value.
                String eventType = getBehavior().getQuestion().getEventType().equals("binary") ? "Binary" :
                        getBehavior().getQuestion().getEventType().equals("double") ? "Double-price" :
                                getBehavior().getQuestion().getEventType().equals("single") ? "Single-price" :
                                        getBehavior().getQuestion().getEventType().equals("rank") ? "Rank" :
                                                getBehavior().getQuestion().getEventType().equals("open") ? getBehavior().getQuestion().getEventType() :
                                                        getBehavior().getQuestion().getEventType();

                // The raw type "multi_choice" is logged as "MULTIPLE_CHOICE"; every other value is
                // left as it is.
                eventType = "multi_choice".equals(eventType) ? "MULTIPLE_CHOICE" : eventType;

                AmplitudeLogger.getInstance().log(
                        new AmplitudeEvent(AmplitudeEventName.HowtoForecastOpened)
                                .addProperty(AmplitudeEventProperty.EventId, getBehavior().getQuestion().getId())
                                .addProperty(AmplitudeEventProperty.Challenge, getBehavior().getQuestion().getChallengeId())
                                .addProperty(AmplitudeEventProperty.Type, eventType)
                );

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getIntercomLink()));
                getContext().startActivity(i);
            }
        });

        // A finish date already in the past hides the timer and starts no countdown.
        Date currentDate = new Date();
        if (question.getFinishForecastDate().getTime() < currentDate.getTime()) {
            timerLayout.setVisibility(GONE);
        } else {
            timerLayout.setVisibility(VISIBLE);

            // Ticks every 250 ms, so a tap on the timer shows the other format within a quarter
            // second.
            countDownTimer = new CountDownTimer(question.getFinishForecastDate().getTime() - currentDate.getTime(), 250) {

                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Each tick recomputes the remaining time from the wall clock and the
                        // finish date, both in UTC, so the day count follows UTC calendar days.
                        DateTime nowDay = new DateTime(System.currentTimeMillis(), DateTimeZone.UTC);
                        DateTime nextDay = new DateTime(question.getFinishForecastDate().getTime(), DateTimeZone.UTC);
                        // A Joda Interval whose end is before its start throws, so once the finish
                        // date passes during ticking the catch below hides the timer.
                        Interval interval = new Interval(nowDay, nextDay);
                        Period period = interval.toPeriod();
                        int diffInDays = Days.daysBetween(nowDay.toLocalDate(), nextDay.toLocalDate()).getDays();
                        // Full-time mode shows the finish date in the device locale's medium date
                        // and time format instead of a countdown.
                        if (isFullTime) {
                            DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, getResources().getConfiguration().locale);
                            Date resultDate = new Date();
                            resultDate.setTime(question.getFinishForecastDate().getTime());
                            expireTimeTextView.setText(formatter.format(resultDate));
                        } else {
                            // Passes the whole days of the interval plus the full period to
                            // QuestionUtil, which builds the remaining-time text.
                            String timeString = QuestionUtil.getLeftTimeString(interval
                                    .toPeriod(PeriodType.days())
                                    .getDays(), period, expireTimeTextView.getContext());
                            expireTimeTextView.setText(timeString);
                        }
                    } catch (Exception e) {
                        timerLayout.setVisibility(GONE);
                    }
                }

                @Override
                public void onFinish() {
                    timerLayout.setVisibility(GONE);
                }

            }.start();
        }

        questionTextView.setText(question.getTitle());
        assetTextView.setText(question.getAsset());

        // A null or empty asset hides the asset line.
        if (question.getAsset() == null || (question.getAsset() != null && question.getAsset().length() == 0)) {
            assetTextView.setVisibility(View.GONE);
        } else {
            assetTextView.setVisibility(View.VISIBLE);
        }

        // Challenge name text is always cleared; the icon is loaded only when the question carries
        // a challenge.
        questionChallengeNameTextView.setText("");
        if (question.getChallenge() != null) {
            Glide.with(getContext()).load(question.getChallenge().getIcon()).into(questionChallengeIcon);
        }

        // A missing cost shows as an empty string rather than "null".
        pointsValueTextView.setText(question.getCost() != null ? String.valueOf(question.getCost()) : "");
        questionTypeIconImageView.setImageLevel(QuestionUtil.getDrawableLevelByQuestionType(question.getEventType()));
        questionTypeNameTextView.setText(QuestionUtil.getQuestionTypeNameByQuestionType(question.getEventType(), getContext()));

        AbstractQuestionViewBehavior.QuestionState state = this.behavior.getState();

        // The cover is dimmed unless the question is still open (ACTIVE, EDITABLE or NO_EDITABLE)
        // and the user has no answers; for example, an EDITABLE question that already has answers
        // is dimmed.
        if ((state == AbstractQuestionViewBehavior.QuestionState.ACTIVE ||
                state == AbstractQuestionViewBehavior.QuestionState.EDITABLE ||
                state == AbstractQuestionViewBehavior.QuestionState.NO_EDITABLE) && question.getUserAnswers() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                coverImageView.setForeground(null);
            }
        } else {
            setForegroundColor(this.coverImageView, R.color.foreground_cover_color);
        }

        // Appends one row per named link to helpLinksContainer.
        buildHelpLinks(question.getLinks());

        // Whether the reminder bell is offered depends only on the finish date, through
        // QuestionUtil.
        if (QuestionUtil.isAllowShowNotificationBell(question.getFinishForecastDate())) {
            notificationCheckboxView.setVisibility(View.VISIBLE);
        } else {
            notificationCheckboxView.setVisibility(View.GONE);
        }

        // Header status is first drawn without the "forecast made" variant;
        // runLifeCycleQuestionState redraws it with the current flag.
        bindHeaderStateInfo(getBehavior(), false);

        // Cover photo is center-cropped; when the question has none, the host is told through
        // onBind.
        if (question.getPhoto() != null && question.getPhoto().length() > 0) {
            Glide.with(coverImageView.getContext()).load(question.getPhoto()).centerCrop().into(coverImageView);
        } else {
            if (getOnQuestionViewListener() != null) {
                getOnQuestionViewListener().onBind();
            }
        }
    }

    /**
     * Builds the help article URL as base/lang/articles/id. Language is "ru" only when the lang
     * string resource is "ru" and "en" otherwise. Open states (ACTIVE, EDITABLE, NO_EDITABLE) get
     * the how-to article for the event type, all other states get the points-calculation article,
     * and each branch has its own fallback id for unknown types.
     */
    private String getIntercomLink() {
        String lang = getContext().getString(R.string.lang);
        String articleLanguage = "en";
        if (lang.equals("ru")) {
            articleLanguage = "ru";
        }

        String appLink = "https://helpcenter.example/workspace";
        String articleId = "";

        AbstractQuestionViewBehavior.QuestionState state = this.behavior.getState();
        switch (state) {
            case ACTIVE:
            case EDITABLE:
            case NO_EDITABLE:
                articleId = getBehavior().getQuestion().getEventType().equals("binary") ? "2980907-binary-questions" :
                        getBehavior().getQuestion().getEventType().equals("double") ? "2980957-range-questions" :
                                getBehavior().getQuestion().getEventType().equals("single") ? "2980993-value-questions" :
                                        getBehavior().getQuestion().getEventType().equals("rank") ? "2980990-rank-questions" :
                                                getBehavior().getQuestion().getEventType().equals("open") ? "2980995-open-questions" :
                                                        getBehavior().getQuestion().getEventType().equals("date") ? "2980958-date-questions" :
                                                /*default*/                                                          "3365157";
                break;
            default:
                articleId = getBehavior().getQuestion().getEventType().equals("binary") ? "2980910-how-are-points-calculated-for-binary-questions" :
                        getBehavior().getQuestion().getEventType().equals("double") ? "2980956-how-are-points-calculated-for-range-questions" :
                                getBehavior().getQuestion().getEventType().equals("single") ? "2980994-how-are-points-calculated-for-value-questions" :
                                        getBehavior().getQuestion().getEventType().equals("rank") ? "2980989-how-are-points-calculated-for-rank-questions" :
                                                getBehavior().getQuestion().getEventType().equals("open") ? "2980996-how-are-points-calculated-for-open-questions" :
                                                        getBehavior().getQuestion().getEventType().equals("date") ? "2980959-how-are-points-calculated-for-date-questions" :
                                                /*default*/                                                          "3358141";
                break;
        }

        return String.format("%s/%s/articles/%s", appLink, articleLanguage, articleId);
    }

    /**
     * Resets the result labels, then sets the status icon, status texts, colors, title and timer
     * visibility for the behavior's QuestionState; states without a case keep the reset values.
     */
    private void bindHeaderStateInfo(AbstractQuestionViewBehavior behavior, boolean showForecastedMessage) {

        youForecasedLabel.setVisibility(View.GONE);
        pointsText.setVisibility(GONE);
        lostWinText.setVisibility(GONE);

        // Only ever checks the box here; a question without a reminder leaves it as it was.
        if (behavior.getQuestion().getReminderId() != null) {
            notificationCheckboxView.setChecked(true);
        }

        statusSign.setVisibility(VISIBLE);
        if (behavior != null) {
            AbstractQuestionViewBehavior.QuestionState state = behavior.getState();
            Question question = behavior.getQuestion();

            // Timer is hidden by default and turned back on only by the ACTIVE, EDITABLE and
            // NO_EDITABLE cases.
            timerLayout.setVisibility(GONE);

            // Same dimming rule as in bindData, applied again on each state rebuild.
            if ((state == AbstractQuestionViewBehavior.QuestionState.ACTIVE ||
                    state == AbstractQuestionViewBehavior.QuestionState.EDITABLE ||
                    state == AbstractQuestionViewBehavior.QuestionState.NO_EDITABLE) && question.getUserAnswers() == null) {

            } else {
                setForegroundColor(this.coverImageView, R.color.foreground_cover_color);
            }

            switch (state) {
                // Awaiting results without a forecast: white status icon and text, with the "no
                // answer" label shown.
                case AWAITING_RESULT_NO_FORECASTED: {
                    youForecasedLabel.setText(getContext().getString(R.string.Questiondisabled_no_answ));
                    youForecasedLabel.setVisibility(VISIBLE);
                    questionStateTitle.setVisibility(GONE);
                    behaviourTitleLayout.setVisibility(GONE);
                    statusSign.setImageResource(R.drawable.ic_awaiting_result);
                    int color = Color.parseColor("#FFFFFF");
                    statusSign.setColorFilter(color);
                    questionStatusTextView.setText(getContext().getString(R.string.Feedstatus_awaiting_results));
                    questionStatusTextView.setTextColor(color);
                    questionStatusTextView.setVisibility(View.VISIBLE);
                    showResultsPoints(null);
                    faqTextView.setText(R.string.Questionhow_points_are_calculated_title);

                }
                break;
                // Results announced without a forecast: the real-result title is shown and the
                // result points are hidden.
                case RESULT_ANNOUNCED_NO_FORECASTED: {
                    questionStatusTextView.setText(R.string.Feedstatus_resultsannounced);
                    questionStatusTextView.setVisibility(View.VISIBLE);
                    statusSign.setImageResource(R.drawable.ic_result_accounced);
                    questionStateTitle.setText(getContext().getString(R.string.Questionreal_result));
                    questionStateTitle.setVisibility(VISIBLE);
                    youForecasedLabel.setText(getContext().getString(R.string.Questiondisabled_no_answ));
                    youForecasedLabel.setVisibility(VISIBLE);
                    faqTextView.setText(R.string.Questionhow_points_are_calculated_title);
                    hideResultPoints();

                }
                break;
                // Active question with no forecast yet: no status icon or text, only the timer.
                case ACTIVE:
                    statusSign.setVisibility(GONE);
                    questionStatusTextView2.setVisibility(View.GONE);
                    questionStatusTextView.setVisibility(View.GONE);
                    timerLayout.setVisibility(VISIBLE);
                    questionStateTitle.setText("");
                    questionStateTitle.setVisibility(GONE);
                    break;

                // When showForecastedMessage is true, as right after a forecast is sent, the "your
                // answer" title is hidden.
                case EDITABLE: {

                    questionStatusTextView.setText(getContext().getString(R.string.Feedstatus_made_forecast));
                    questionStatusTextView.setVisibility(VISIBLE);

                    timerLayout.setVisibility(VISIBLE);

                    showResultsPoints(null);

                    if (!showForecastedMessage) {
                        questionStateTitle.setText(getContext().getString(R.string.Questionyour_answer));
                        questionStateTitle.setVisibility(VISIBLE);
                    } else {
                        questionStateTitle.setVisibility(GONE);
                    }
                }
                break;
                // Status and answer title appear only when the user has answered; the timer is
                // shown in either case.
                case NO_EDITABLE:
                    if (question.getUserAnswers() != null) {
                        questionStatusTextView.setText(firstUpperCase(getContext().getString(R.string.Feedstatus_made_forecast)));
                        questionStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        statusSign.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
                        questionStatusTextView.setVisibility(View.VISIBLE);
                        showResultsPoints(null);
                        questionStateTitle.setText(firstUpperCase(getContext().getString(R.string.Questionyour_answer)));
                        questionStateTitle.setVisibility(View.VISIBLE);
                    }
                    timerLayout.setVisibility(VISIBLE);
                    break;

                // Awaiting results after a forecast: two status lines, with the "made forecast"
                // line upper-cased.
                case AWAITING_RESULT_FORECASTED: {

                    statusSign.setImageResource(R.drawable.ic_awaiting_and_forecasted);
                    int color = Color.parseColor("#FFC580");
                    statusSign.setColorFilter(color);
                    questionStatusTextView.setTextColor(color);
                    questionStatusTextView2.setTextColor(color);

                    questionStateTitle.setVisibility(VISIBLE);

                    questionStatusTextView.setText(getContext().getString(R.string.Feedstatus_awaiting_results));
                    questionStatusTextView2.setText(getContext().getString(R.string.Feedstatus_made_forecast).toUpperCase());
                    questionStatusTextView2.setVisibility(VISIBLE);

                    questionStateTitle.setText(R.string.Questionyour_answer);

                    questionStatusTextView.setVisibility(View.VISIBLE);
                    faqTextView.setText(R.string.Questionhow_points_are_calculated_title);
                    youForecasedLabel.setText(getContext().getString(R.string.Feedstatus_made_forecast));
                    showResultsPoints(null);
                }
                break;

                // Splits on whether points have been assigned; null points take the "results
                // announced, zero points" branch at the end.
                case RESULT_ANNOUNCED_FORECASTED:

                    if (question.getPoints() != null) {
                        // Builds "<abs points> <plural word>", so points -5 becomes "5" followed
                        // by the plural form chosen for 5.
                        String questionStatus = String.format("%d %s",
                                Math.abs(question.getPoints()),
                                questionStatusTextView.getContext().getResources().getQuantityString(R.plurals.Generalpoints,
                                        Math.abs(question.getPoints()), Math.abs(question.getPoints()))
                        );
                        questionStatusTextView.setText(questionStatus);
                        faqTextView.setText(R.string.Questionhow_points_are_calculated_title);

                        questionStatusTextView.setVisibility(VISIBLE);

                        // Starting color: accurate when points are above zero, inaccurate
                        // otherwise.
                        int color = ContextCompat.getColor(questionStateTitle.getContext(),
                                question.getPoints() > 0 ? R.color.accurate : R.color.inaccurate);

                        if (question.getPoints() == null) {
                            statusSign.setImageResource(R.drawable.ic_awaiting_and_forecasted);
                            questionStatusTextView.setText(getContext().getString(R.string.Feedstatus_awaiting_results));
                            questionStatusTextView2.setText(getContext().getString(R.string.Feedstatus_made_forecast));
                            questionStateTitle.setText(getContext().getString(R.string.Questionyour_answer));
                            questionStatusTextView.setVisibility(View.VISIBLE);
                            youForecasedLabel.setText(getContext().getString(R.string.Feedstatus_made_forecast));
                        } else if (question.getPoints() <= 0) {
                            statusSign.setImageResource(R.drawable.ic_inaccurate_oval);
                            String questionStateTitleText = String.format("%s %d %s",
                                    getContext().getString(R.string.Questionlost_title),
                                    Math.abs(question.getPoints()),
                                    questionStatusTextView.getContext().getResources().getQuantityString(R.plurals.Generalpoints,
                                            Math.abs(question.getPoints()), Math.abs(question.getPoints()))

                            );
                            questionStateTitle.setText(questionStateTitleText);
                        } else {
                            color = ContextCompat.getColor(questionStateTitle.getContext(), R.color.accurate);
                            // Share of the cost that was won picks the icon: with cost 40, 30
                            // points gives 0.75 and stage 3, 15 gives 0.375 and stage 2, and 10
                            // gives 0.25 and stage 1.
                            double k = question.getCost() != null ? (double) question.getPoints() / (double) question.getCost() : 0;
                            if (k >= 0.666) {
                                statusSign.setImageResource(R.drawable.ic_won_stage_3);
                            } else if (k >= 0.333) {
                                statusSign.setImageResource(R.drawable.ic_won_stage_2);
                            } else {
                                statusSign.setImageResource(R.drawable.ic_won_stage_1);
                            }
                            String questionStateTitleText = String.format("%s %d %s",
                                    getContext().getString(R.string.Questionwon_title),
                                    Math.abs(question.getPoints()),
                                    questionStatusTextView.getContext().getResources().getQuantityString(R.plurals.Generalpoints,
                                            Math.abs(question.getPoints()), Math.abs(question.getPoints()))
                            );
                            questionStateTitle.setText(questionStateTitleText);

                        }
                        // Accuracy word is upper-cased and chosen by the same points > 0 test as
                        // the starting color.
                        questionStatusTextView2.setText(getContext().getString(question.getPoints() > 0 ? R.string.Feedstatus_accurate : R.string.Feedstatus_inaccurate).toUpperCase());
                        questionStatusTextView2.setVisibility(View.VISIBLE);

                        // One color is applied to every result text and the status icon, so they
                        // always match.
                        questionStatusTextView2.setTextColor(color);
                        questionStateTitle.setTextColor(color);
                        statusSign.setColorFilter(color);
                        pointsText.setTextColor(color);
                        questionStatusTextView.setTextColor(color);
                        lostWinText.setTextColor(color);
                        resultPointsTextView.setTextColor(color);

                        questionStateTitle.setVisibility(VISIBLE);
                    } else {
                        statusSign.setImageResource(R.drawable.ic_awaiting_and_forecasted);

                        questionStateTitle.setVisibility(VISIBLE);

                        questionStatusTextView.setText(getContext().getString(R.string.Feedstatus_resultsannounced));
                        questionStatusTextView2.setText(getContext().getString(R.string.Questiondisabled_zero_points).toUpperCase());
                        questionStatusTextView2.setVisibility(VISIBLE);

                        questionStateTitle.setText(R.string.Questionyour_answer);

                        questionStatusTextView.setVisibility(View.VISIBLE);
                        faqTextView.setText(R.string.Questionhow_points_are_calculated_title);
                        youForecasedLabel.setText(getContext().getString(R.string.Feedstatus_made_forecast));
                        showResultsPoints(null);
                    }
                    break;
            }
        }
    }

    /**
     * Takes a color resource id; ImageView foregrounds exist only from API 23, so on older devices
     * the cover is never dimmed.
     */
    private void setForegroundColor(ImageView imageView, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(imageView.getContext(), color));
            imageView.setForeground(colorDrawable);
        }
    }


    /**
     * Adds a row for each link with a non-empty name, storing the URL as a tag on both the row and
     * its text; the separator is removed from the row for the last list index.
     */
    private void buildHelpLinks(List<LinkPair> helpfulLinks) {
        for (View row : helpLinkRows) {
            helpLinksContainer.removeView(row);
        }
        helpLinkRows.clear();
        if (helpfulLinks != null) {
            for (int i = 0; i < helpfulLinks.size(); i++) {
                if (helpfulLinks.get(i).getName() != null && !helpfulLinks.get(i).getName().isEmpty()) {
                    // Inflated without a parent, so the row root's layout attributes are ignored
                    // and addView gives it the container's default layout params.
                    ViewGroup helpLinkWrapper = (ViewGroup) inflater.inflate(R.layout.helpful_layout, null);
                    View helpLink = helpLinkWrapper.findViewById(R.id.link);
                    helpLink.setTag(helpfulLinks.get(i).getUrl());
                    if (helpfulLinks.get(i).getUrl() != null) {
                        helpLink.setOnClickListener(onHelpLinkClickListener);
                    }

                    TextView helpLinkText = (TextView) helpLink.findViewById(R.id.link_text);
                    helpLinkText.setText(helpfulLinks.get(i).getName());
                    helpLinkText.setTag(helpfulLinks.get(i).getUrl());

                    View helpLinkSeparator = helpLinkWrapper.findViewById(R.id.link_separator);
                    if (i == helpfulLinks.size() - 1 && helpLinkSeparator != null) {
                        helpLinkWrapper.removeView(helpLinkSeparator);
                    }

                    helpLinksContainer.addView(helpLinkWrapper);
                    helpLinkRows.add(helpLinkWrapper);
                }
            }
        }
        helpLinksContainer.invalidate();
    }

    /**
     * Posts the host call to the message loop, so it runs after the current event handler returns.
     */
    private void onHelpLinksClick() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getOnQuestionViewListener() != null) {
                    getOnQuestionViewListener().onHelpLinksClick();
                }
            }
        });
    }

    /**
     * Delays onNotify to a later message-loop pass, and the listener is looked up only then.
     */
    private void onNotifyChanged(final boolean enabled) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (getOnQuestionViewListener() != null) {
                    getOnQuestionViewListener().onNotify(enabled);
                }
            }
        });
    }

    /**
     * With null points the result text turns white; with points it shows the absolute value. The
     * view is made visible in both cases.
     */
    private void showResultsPoints(Integer points) {
        int textColor = getResources().getInteger(R.integer.forecasted);

        if (points != null) {
            resultPointsTextView.setText(String.valueOf(Math.abs(points)));
            textColor = points > 0 ? getResources().getInteger(R.integer.accurate_forecasted) : getResources().getInteger(R.integer.inaccurate_forecasted);
        } else {
            resultPointsTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }

        resultPointsTextView.setVisibility(VISIBLE);
    }

    private void hideResultPoints() {
        resultPointsTextView.setVisibility(GONE);
    }

    private void showTimer() {
        timerLayout.setVisibility(VISIBLE);
    }

    private void hideTimer() {
        timerLayout.setVisibility(GONE);
    }

    /**
     * Upper-cases the first character and lower-cases the rest, e.g. "made A Forecast" becomes
     * "Made a forecast"; an empty string throws StringIndexOutOfBoundsException.
     */
    private String firstUpperCase(String word) {
        String upperString = word.substring(0, 1).toUpperCase() +
                word.substring(1).toLowerCase();
        return upperString;
    }

    private enum TimerState {
        STATIC,
        COUNT_DOWN,
        NONE
    }
}
