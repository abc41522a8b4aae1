/*
 * Presents one question card by keeping the current Question in a LiveData that the view observes,
 * sending forecasts to the repository, toggling a reminder alarm and logging analytics events for
 * views, help, swipes and forecasts. The question field and questionLiveData change together: the
 * constructor, setQuestions and a successful forecast each assign the field and then post it.
 * Forecast results come back through onForecastListener, which republishes the returned question
 * and may trigger the swipe onboarding. The swipe onboarding is shown at most once per user id,
 * tracked by a key in the injected preferences. Work that touches the view is posted to the
 * handler and checks the view again when it runs.
 */
package com.lanvovia.ui.questions.cardscreen;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.impl.OnForecastListener;
import com.lanvovia.data.questions.QuestionRepository;
import com.lanvovia.data.service.ReminderProvider;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.QuestionAnswer;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.services.ReminderAlarmReceiver;
import com.lanvovia.ui.base.BasePresenter;
import com.lanvovia.ui.views.forecast.AbstractQuestionViewBehavior;
import com.lanvovia.ui.views.forecast.behaviors.BehaviorFabric;
import com.lanvovia.util.QuestionUtil;
import com.lanvovia.util.StringUtil;

import javax.inject.Inject;

public class QuestionCardPresenter extends BasePresenter<QuestionCardContract.View> implements QuestionCardContract.Presenter {

    /**
     * The four injected fields stay null until the app component's inject call in the constructor
     * fills them.
     */
    @Inject
    QuestionRepository repository;
    @Inject
    Context context;
    @Inject
    ReminderProvider reminderProvider;
    @Inject
    SharedPreferences pref;//for swipe onboarding

    /**
     * Posted with postValue, so updates may come from any thread; observers receive the latest
     * value on the main thread.
     */
    private MutableLiveData<Question> questionLiveData;
    private Question question;

    /**
     * Receives the repository's forecast outcome for calls made by onForecast.
     */
    private OnForecastListener onForecastListener = new OnForecastListener() {
        @Override
        public void onForecastSuccess(Question question) {
            String typeForLog = QuestionUtil.getQuestionTypeForLog(question.getEventType());
            AmplitudeLogger.getInstance().log(
                    new AmplitudeEvent(AmplitudeEventName.ForecastSubmitted)
                            .addProperty(AmplitudeEventProperty.Type, StringUtil.getFirstUpperCase(typeForLog))
                            .addProperty(AmplitudeEventProperty.EventId, question.getId())
                            .addProperty(AmplitudeEventProperty.Challenge, question.getChallengeId())
                            .addProperty(AmplitudeEventProperty.ChangeForecast, String.valueOf(QuestionCardPresenter.this.question.getUserAnswers() != null))
            );
            QuestionCardPresenter.this.question = question;
            questionLiveData.postValue(QuestionCardPresenter.this.question);
            showSwipeOnboarding();
        }

        @Override
        public void onForecastFailed(String error, Question question) {
            viewShowFailedForecastMessage(error, question);
        }
    };

    private final boolean isFromPush;

    /**
     * Uses the key "is_swipe_border_shown_<userId>"; only whether it exists matters, and its
     * stored value is the user id. Any exception while reading the session or preferences is
     * printed and swallowed, so the onboarding is skipped without affecting the forecast callback.
     */
    private void showSwipeOnboarding() {
        try {
            SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(context);
            Session session = sharedPreferenceSessionLiveData.getValueFromPreferences();
            String swipe_control = String.format("is_swipe_border_shown_%s", session.getUser().getId());
            if (pref.getString(swipe_control, null) == null && getView() != null) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString(swipe_control, session.getUser().getId());
                // Written with commit, which is synchronous, so the key is stored before the view
                // is asked to show the onboarding.
                editor.commit();
                // The view is read again inside the runnable, and a card left meanwhile has none.
                getHandler().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (getView() != null)
                                    getView().showSwipeOnboarding();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void logCloseOnBoarding() {
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SWIPE_ONBOARDING)
                .addProperty("ACTION", "CLOSE"));
    }

    @Override
    public void logSwipeOnboarding() {
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.SWIPE_ONBOARDING)
                .addProperty("ACTION", "SWIPE"));
    }

    @Override
    public void logSwipe(boolean isRight) {
        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.QuestionsSwipe)
                .addProperty("Type", isRight ? "Right" : "Left"));
    }

    /**
     * Injection must happen before any method uses repository, context, reminderProvider or pref.
     * An OpenApp event is logged each time a presenter is created, and the initial question is
     * posted so observers see it.
     */
    public QuestionCardPresenter(Question question, boolean isFromPush) {
        Log.d("multi", String.format("Create presenter for questionCardPresenter, [%s], [%s]", question.getId(), question.getTitle()));
        this.isFromPush = isFromPush;
        LanvoviaApp.getAppComponent().inject(this);

        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.OpenApp));

        questionLiveData = new MutableLiveData<>();
        this.question = question;
        questionLiveData.postValue(this.question);
    }

    @Override
    public void onViewQuestinLinkClick(String link, String title) {

    }

    /**
     * Maps the card's view state to an analytics status label. The initial "VotedPastNoResults"
     * value is kept when a forecasted question has an announced result but null points. For
     * example, 3 points gives "Accurate" and 0 gives "Inaccurate". Any other state gives an empty
     * string.
     */
    private String getStatusString(Question question) {
        AbstractQuestionViewBehavior questionViewState = BehaviorFabric.build(question);
        String status = "VotedPastNoResults";
        switch (questionViewState.getState()) {
            case ACTIVE:
            case EDITABLE:
                if (question.getUserAnswers() == null) {
                    status = "NotVotedFuture";
                } else {
                    status = "VotedFuture";
                }
                break;
            case AWAITING_RESULT_NO_FORECASTED:
                status = "NotVotedPastNoResults";
                break;
            case AWAITING_RESULT_FORECASTED:
                status = "VotedPastNoResults";
                break;
            case RESULT_ANNOUNCED_NO_FORECASTED:
                status = "NotVotedPastResults";
                break;
            case RESULT_ANNOUNCED_FORECASTED:
                if (question.getPoints() != null) {
                    status = question.getPoints() > 0 ? "Accurate" : "Inaccurate";
                }
                break;
            default:
                status = "";
                break;
        }
        return status;
    }

    /**
     * Uses only the question and flag passed in, not the presenter's fields.
     */
    public void log(Question question, boolean isFromPush) {

        String status = getStatusString(question);

        String type = QuestionUtil.getQuestionTypeForLog(question.getEventType());

        AmplitudeLogger.getInstance().log(
                new AmplitudeEvent(AmplitudeEventName.QuestionViewed)
                        .addProperty(AmplitudeEventProperty.Type, StringUtil.getFirstUpperCase(type))
                        .addProperty(AmplitudeEventProperty.Challenge, question.getChallengeId())
                        .addProperty(AmplitudeEventProperty.Status, status)
                        .addProperty(AmplitudeEventProperty.EventId, question.getId())
                        .addProperty(AmplitudeEventProperty.FromPush, String.valueOf(isFromPush)));
    }

    /**
     * Passes the current question's id so the activity can close with it.
     */
    @Override
    public void onBackPressed() {
        if (getView() != null) {
            getView().closeActivity(question.getId());
        }

    }

    @Override
    public void onHelpClick() {
        // Uses the stored question and the isFromPush flag given at construction.
        String status = getStatusString(question);

        AmplitudeLogger.getInstance().log(
                new AmplitudeEvent(AmplitudeEventName.QuestionFaqViewed)
                        .addProperty(AmplitudeEventProperty.FaqType, "HowToForecast")
                        .addProperty(AmplitudeEventProperty.Type, StringUtil.getFirstUpperCase(QuestionUtil.getQuestionTypeForLog(question.getEventType())))
                        .addProperty(AmplitudeEventProperty.Challenge, question.getChallengeId())
                        .addProperty(AmplitudeEventProperty.Status, status)
                        .addProperty(AmplitudeEventProperty.EventId, question.getId())
                        .addProperty(AmplitudeEventProperty.FromPush, String.valueOf(isFromPush)));

    }

    /**
     * The question passed here goes to the repository; the stored question is replaced only when
     * onForecastSuccess runs.
     */
    @Override
    public void onForecast(QuestionAnswer answers, Question question) {
        repository.forecast(answers, question, onForecastListener);
    }

    @Override
    public void onRemind(boolean enabled) {
        // The receiver intent, question id and forecast end date are passed to the provider
        // together with the enabled flag. The click is then logged as On or Off.
        Intent intent = new Intent(context, ReminderAlarmReceiver.class);
        reminderProvider.remind(question.getId(), enabled, intent, question.getFinishForecastDate());
        AmplitudeLogger
                .getInstance()
                .log(new AmplitudeEvent(AmplitudeEventName.EventReminderClicked)
                        .addProperty(AmplitudeEventProperty.EventId, question.getId())
                        .addProperty(AmplitudeEventProperty.Action, enabled ? "On" : "Off"));
    }

    /**
     * Replaces the shown question and republishes it to observers.
     */
    @Override
    public void setQuestions(@NonNull Question question) {
        this.question = question;
        this.questionLiveData.postValue(this.question);
    }

    @Override
    public LiveData<Question> getQuestionLiveData() {
        return questionLiveData;
    }

    /**
     * Does nothing when there is no handler. The view is checked inside the runnable because it
     * may detach before the runnable runs.
     */
    private void viewShowFailedForecastMessage(final String message, final Question question) {
        if (getHandler() != null) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        getView().showFailedForecastMessage(message, question);
                    }
                }
            });
        }
    }
}
