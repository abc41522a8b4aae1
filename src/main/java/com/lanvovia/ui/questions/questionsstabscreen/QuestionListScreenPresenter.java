/*
 * Presents one tab of a question list, either active or past questions as set by the QuestionType
 * given at construction, plus an optional search query. The constructor sets up the repository and
 * the filter manager and starts a load at once. loadData and onPullToRefresh pass the tab's
 * current filter and query to QuestionsRepository.loadQuestions. The repository's state callbacks
 * are republished through a LiveData that the view observes. Filter edits go through
 * onFilterChanged, which saves the filter, posts whether it differs from the default, logs an
 * analytics event and refreshes when the saved filter changed. Card taps collect the views that
 * have transition names, so the view can open a detail screen with shared-element transitions.
 */
package com.lanvovia.ui.questions.questionsstabscreen;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.data.LoadingData;
import com.lanvovia.data.ProcessState;
import com.lanvovia.data.QuestionType;
import com.lanvovia.data.StringProcessState;
import com.lanvovia.data.questions.filters.FiltersManager;
import com.lanvovia.data.service.ReminderProvider;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.repository.questions.QuestionsRepository;
import com.lanvovia.services.ReminderAlarmReceiver;
import com.lanvovia.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class QuestionListScreenPresenter extends BasePresenter<QuestionListScreenContract.View>
        implements QuestionListScreenContract.Presenter {

    /**
     * Set by the component inject call that opens the constructor.
     */
    @Inject
    Context context;

    @Inject
    ReminderProvider reminderProvider;

    @Inject
    ChallengeStorage challengeStorage;

    private boolean isConnected;

    private final MutableLiveData<LoadingData<List<Question>>> questionsLiveData;

    /**
     * Decides which of FiltersManager's two filter sets, active or past, every filter read and
     * write in this presenter uses.
     */
    private final QuestionType questionViewType;
    /**
     * Receives repository load results: failures are passed on unchanged, and successes are
     * replaced by a string state holding a count of selected challenge IDs.
     */
    private MutableLiveData<ProcessState> processQuestionStateMutableLiveData;
    /**
     * Search text passed to every repository load and data source factory; null means no search,
     * and onResetFilter sets it back to null.
     */
    private String query = null;

    private QuestionsRepository.OnLoadQuestionStateListener onLoadQuestionStateListener = new QuestionsRepository.OnLoadQuestionStateListener() {
        @Override
        public void OnLoadQuestionStateChanged(ProcessState state) {
            // Statuses other than the two finished ones are ignored, so observers see only
            // finished loads.
            switch (state.getStatus()) {
                case FINISHED_FAILED:
                    processQuestionStateMutableLiveData.postValue(state);
                    break;
                case FINISHED_SUCCESS:
                    // Example: on a past tab whose filter selects challenge IDs {"a","b"}, the
                    // posted state carries the string "2". Unlike setValue, postValue may be
                    // called from any thread.
                    ProcessState questionState = StringProcessState.success(String.valueOf((questionViewType == QuestionType.ACTIVE ? filtersManager.getActiveFilter() : filtersManager.getPastFilter()).getSelectedChallengeIds().length));
                    processQuestionStateMutableLiveData.postValue(questionState);
                    break;

            }

        }
    };
    private boolean isLoadMore = false;
    private FiltersManager filtersManager;

    /**
     * Holds true when the tab's current filter differs from that tab's default filter, and false
     * when it matches.
     */
    private final MutableLiveData<Boolean> filterChangesLiveData;
    QuestionsRepository questionRepository;

    /**
     * The order of steps matters: injection comes first, and the repository and filter manager
     * must exist before the loadData call at the end reads them.
     */
    public QuestionListScreenPresenter(final QuestionType type, String query) {
        LanvoviaApp.getAppComponent().inject(this);
        this.questionsLiveData = new MutableLiveData<>();
        this.processQuestionStateMutableLiveData = new MutableLiveData<>();
        this.questionViewType = type;
        this.query = query;
        filtersManager = new FiltersManager();
        questionRepository = new QuestionsRepository(questionViewType);

        // When the screen opens with a search query, the repository's earlier search results are
        // cleared before the first load.
        if (query != null) {
            questionRepository.clearSearchQuestions();
        }
        filterChangesLiveData = new MutableLiveData<>();

        boolean isDefaultFilter = type == QuestionType.ACTIVE ?
                filtersManager.getActiveFilter().equals(filtersManager.getDefaultActiveFilter()) :
                filtersManager.getPastFilter().equals(filtersManager.getDefaultPastFilter());

        // postValue delivers this first value asynchronously, and LiveData keeps it as the latest
        // value, so an observer that attaches later still receives it.
        filterChangesLiveData.postValue(isDefaultFilter ? false : true);
        // Starts the first load before any view is attached; results reach the view only through
        // the LiveData getters.
        loadData();
    }

    @Override
    public void attachView(QuestionListScreenContract.View view) {
        super.attachView(view);
        // If the saved filter is not the default, the view's filter icon is left as it is here.
        boolean isDefaultFilter = questionViewType == QuestionType.ACTIVE ?
                filtersManager.getActiveFilter().equals(filtersManager.getDefaultActiveFilter()) :
                filtersManager.getPastFilter().equals(filtersManager.getDefaultPastFilter());

        if (isDefaultFilter) {
            view.resetIconFilterToDefault();

        }
    }


    @Override
    public LiveData<ProcessState> getLoadingQuestionState() {
        return processQuestionStateMutableLiveData;
    }


    /**
     * Only stores the query; it takes effect on the next loadData, onPullToRefresh or
     * getQuestionDataSourceFactory call.
     */
    @Override
    public void search(String query) {
        this.query = query;

    }

    @Override
    public void update() {

        Filter filter = questionViewType == QuestionType.ACTIVE ? filtersManager.getActiveFilter() : filtersManager.getPastFilter();
    }

    /**
     * Reacts only to a change from offline to online; other combinations, and checkingUrl, are
     * ignored.
     */
    public void onInternetConnectionChanged(boolean connected, boolean connectedBeforeCheck, String checkingUrl) {
        if (!connectedBeforeCheck && connected) {
            update();
        }
    }

    @Override
    public Filter getFilter() {
        // Returns the active or past filter according to the tab type.
        return questionViewType == QuestionType.ACTIVE ? filtersManager.getActiveFilter() : filtersManager.getPastFilter();
    }

    /**
     * The page number is not used. It shows the load-more progress when a view is attached and
     * sets the load-more flag.
     */
    @Override
    public void onLoadMore(int page) {
        if (getView() != null) {
            getView().showLoadMoreProgress();
        }
        setLoadMore(true);

    }


    /**
     * Precondition: a view must be attached, because getView() is used here without a null check.
     */
    @Override
    public void onConnectionChanged(boolean isConnected) {
        this.isConnected = isConnected;
        getView().animateInternetConnectionChangedPanel(isConnected);
    }

    /**
     * A retry goes through the load-more path with page 0.
     */
    @Override
    public void onRetryLoadData() {
        onLoadMore(0);
    }

    /**
     * Only logs an analytics event with the question id and "On" or "Off"; the reminder itself is
     * set through onRemindFinishForecast.
     */
    @Override
    public void onReminderClick(Question question, boolean reminderIsActive) {
        AmplitudeLogger.getInstance()
                .log(new AmplitudeEvent(AmplitudeEventName.EventReminderClicked)
                        .addProperty(AmplitudeEventProperty.EventId, question.getId())
                        .addProperty(AmplitudeEventProperty.Action, reminderIsActive ? "On" : "Off"));
    }

    /**
     * The factory is built with the query current at call time, so a later search only takes
     * effect in a factory obtained after it.
     */
    @Override
    public DataSource.Factory<Integer, Question> getQuestionDataSourceFactory() {

        return questionRepository.getFactoryDataSource(query);
    }

    @Override
    public void loadData() {
        Filter filter = questionViewType == QuestionType.ACTIVE ?
                filtersManager.getActiveFilter() : filtersManager.getPastFilter();
        // onPullToRefresh makes the same call with the boolean flag set to true.
        questionRepository.loadQuestions(onLoadQuestionStateListener, false, query, filter);
    }

    @Override
    public void onPullToRefresh() {
        Filter filter = questionViewType == QuestionType.ACTIVE ?
                filtersManager.getActiveFilter() : filtersManager.getPastFilter();
        questionRepository.loadQuestions(onLoadQuestionStateListener, true, query, filter);
    }

    private boolean isLoadMore() {
        return isLoadMore;
    }

    private void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }


    private Challenge[] getChallenges() {
        return new Challenge[0];
    }

    @Override
    public void onFilterMenuItemClick() {
        Filter filter = questionViewType == QuestionType.ACTIVE ?
                filtersManager.getActiveFilter() : filtersManager.getPastFilter();
        // Copies the stored challenges into an array sized from the same list; the dialog is then
        // shown through the handler in viewShowFilterDialog.
        Challenge[] challenges = challengeStorage.getChallenges().toArray(new Challenge[challengeStorage.getChallenges().size()]);
        if (challenges != null) {
            viewShowFilterDialog(questionViewType, filter, challenges);
        }

    }

    /**
     * The default check runs on every call, so the indicator is reposted even when nothing
     * changed; logging and the refresh happen only when the save reports a change.
     */
    @Override
    public void onFilterChanged(Filter filter) {

        boolean isChanged;
        boolean isDefaultFilter;

        if (questionViewType == QuestionType.ACTIVE) {
            isChanged = filtersManager.saveActiveFilter(filter);
            isDefaultFilter = filter.equals(filtersManager.getDefaultActiveFilter());
        } else {
            isChanged = filtersManager.savePastFilter(filter);
            isDefaultFilter = filter.equals(filtersManager.getDefaultPastFilter());
        }
        filterChangesLiveData.postValue(isDefaultFilter ? false : true);
        if (isChanged) {
            String challengeIds = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                challengeIds = String.join("", filter.getSelectedChallengeIds());
            }
            // The status key depends on the tab, FutureStatus for active and PastStatus for past.
            // Example: state ANSWERED with IDs {"a","b"} logs "onlyAnswered" and "a,b".
            AmplitudeLogger.getInstance()
                    .log(new AmplitudeEvent(AmplitudeEventName.FiltersApplied)
                            .addProperty(questionViewType == QuestionType.ACTIVE ? AmplitudeEventProperty.FutureStatus : AmplitudeEventProperty.PastStatus,
                                    convertQuestionStateToString(filter.getState()))
                            .addProperty(AmplitudeEventProperty.Query)
                            .addProperty(AmplitudeEventProperty.Query)
                            .addProperty(AmplitudeEventProperty.Challenge,
                                    joinStrings(filter.getSelectedChallengeIds())));
            // A pull-to-refresh load follows so the list reflects the newly saved filter.
            onPullToRefresh();
        }

    }

    /**
     * Maps each filter state to the label sent with the analytics event; any state not listed
     * gives an empty string.
     */
    private String convertQuestionStateToString(Filter.QuestionState questionState) {
        switch (questionState) {
            case ACCURATE:
                return "onlyAccurate";
            case ALL:
                return "All";
            case INACCURATE:
                return "onlyInaccurate";
            case ANSWERED:
                return "onlyAnswered";
            case NOT_ANSWERED:
                return "onlyNotAnswered";
            case AWAITING_RESULTS:
                return "onlyAwaitingResults";
            default:
                return "";
        }
    }

    /**
     * Joins the IDs with commas and adds none after the last. Example: {"x","y","z"} gives
     * "x,y,z", and {"x"} gives "x"; null or an empty array gives "All".
     */
    private String joinStrings(String[] selectedChallengeIds) {
        if (selectedChallengeIds == null || selectedChallengeIds.length == 0) {
            return "All";
        }
        StringBuilder strB = new StringBuilder();
        for (int i = 0; i < selectedChallengeIds.length; i++) {
            String str = selectedChallengeIds[i];
            strB.append(str);
            if (i != selectedChallengeIds.length - 1) {
                strB.append(",");
            }

        }
        return strB.toString();
    }

    /**
     * The query is cleared before onFilterChanged, so any refresh it triggers runs without search
     * text; whether a refresh follows depends on the save reporting a change.
     */
    @Override
    public void onResetFilter() {
        query = null;
        onFilterChanged(questionViewType == QuestionType.ACTIVE ?
                filtersManager.getDefaultActiveFilter() :
                filtersManager.getDefaultPastFilter());
    }

    @Override
    public LiveData<Boolean> getFilterChangesLiveData() {
        return filterChangesLiveData;
    }

    @Override
    public void onRemindFinishForecast(String finishForecastId, boolean isReminderActive, Date remindDate) {
        // The intent targets ReminderAlarmReceiver and is handed to ReminderProvider.remind
        // together with the id, the on/off flag and the date.
        Intent intent = new Intent(context, ReminderAlarmReceiver.class);
        reminderProvider.remind(finishForecastId, isReminderActive, intent, remindDate);
    }

    /**
     * The card view is cast to ViewGroup without a check, so it must be one. Each view found is
     * paired with its own transition name for the shared-element transition.
     */
    @Override
    public void onQuestionCardClick(Question question, View view) {
        List<View> transitionViews = getTransitionViews((ViewGroup) view);
        int listSize = transitionViews.size();
        Pair<View, String>[] transitionViewsPairs = new Pair[transitionViews.size()];
        for (int i = 0; i < listSize; i++) {
            View transitionView = transitionViews.get(i);
            transitionViewsPairs[i] = Pair.create(transitionView, transitionView.getTransitionName());

        }
        if (getView() != null) {
            getView().openQuestionCard(transitionViewsPairs, question, view);
        }
    }

    /**
     * Walks the tree depth first: the group comes first if it has a transition name, then each
     * child in order, going into nested groups. Example: a named card with a named title and an
     * unnamed image gives [card, title].
     */
    private List<View> getTransitionViews(ViewGroup question) {
        List<View> result = new ArrayList<>();
        if (question.getTransitionName() != null) {
            result.add(question);
        }
        for (int i = 0; i < question.getChildCount(); i++) {
            View childAtPosition = question.getChildAt(i);
            if (childAtPosition instanceof ViewGroup) {
                result.addAll(getTransitionViews((ViewGroup) childAtPosition));
            } else {
                if (childAtPosition.getTransitionName() != null) {
                    result.add(childAtPosition);
                }
            }
        }
        return result;
    }

    private void viewShowFilterDialog(final QuestionType questionType, final Filter filter, final Challenge[] challenges) {
        // The view is checked again inside the runnable, because it can detach before the posted
        // task runs.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().showFilterDialog(questionType, filter, challenges);
                }
            }
        });
    }


}
