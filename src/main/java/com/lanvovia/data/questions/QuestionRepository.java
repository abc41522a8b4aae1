/*
 * Coordinates question loading between a remote QuestionProvider and a local QuestionCache,
 * running the work on an injected cached thread pool. loadQuestions pages through results with two
 * cursors, the last question id and the last not-answered id, which are stored in
 * AppSharedPreference under keys built from the question type and whether a search is active. The
 * cursors are read for each request and advanced after each non-empty page. Loaded questions get
 * reminders and challenges before being cached, and UI code observes the cache through LiveData.
 */
package com.lanvovia.data.questions;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.LoadingData;
import com.lanvovia.data.QuestionType;
import com.lanvovia.data.auth.AppSharedPreference;
import com.lanvovia.data.auth.Session;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.OnForecastListener;
import com.lanvovia.data.impl.db.ReminderDao;
import com.lanvovia.data.impl.db.ReminderItem;
import com.lanvovia.data.questions.filters.FiltersManager;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.QuestionAnswer;
import com.lanvovia.repository.challenge.ChallengeRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The repository for loading questions from the server.
 */
@Deprecated
public class QuestionRepository {
    /**
     * Supplies the current user whose reminders setReminders looks up; it must hold a user
     * whenever a page is loaded.
     */
    @Inject
    Session session;
    /**
     * Shared preference that is used for saving and reading last loaded questions identificators.
     */
    @Inject
    AppSharedPreference sharedPreference;
    @Inject
    ReminderDao reminderDao;
    /**
     * Not injected: it is assigned from the constructor argument and read by setChallenges for the
     * last loaded challenges.
     */
    ChallengeRepository challengeRepository;

    /**
     * Runs every background job here, namely cache lookups, page loads and forecasts, so callbacks
     * and listeners fire on its threads, not the caller's.
     */
    @Inject
    @Named("CachedThreadPool")
    ExecutorService executor;
    /**
     * Must be a ScheduledExecutorService, because remindAboutQuestionFinishing casts it before
     * scheduling.
     */
    @Inject
    @Named("ScheduledThreadPool")
    ExecutorService scheduledExecutor;

    /**
     * The last scheduled reminder, kept so a newer request can cancel it; it is null until the
     * first schedule.
     */
    private Future reminderTask;

    private final QuestionCache cache;
    /**
     * The data provider for loading questions from the server.
     */
    private final QuestionProvider provider;
    private final int CACHE_LIFE_TIME = 30 * 60 * 1000;

    public QuestionRepository(QuestionCache cache, QuestionProvider provider, ChallengeRepository
            challengeRepository) {
        ComponentBuilder.getComponent().inject(this);
        this.cache = cache;
        this.provider = provider;
        this.challengeRepository = challengeRepository;
    }

    public interface OnFindQuestionCallback
    {
        void OnFindQuestion(Question question, String requestId);
    }

    /**
     * Looks in the cache only, never the provider. A null id returns at once without calling the
     * callback; otherwise the callback gets the result, possibly null, together with the requested
     * id so callers can match replies to requests.
     */
    public void findQuestionById(final String questionId, final OnFindQuestionCallback callback)
    {
        if(questionId == null)
            return;

        executor.submit(new Runnable() {
            @Override
            public void run() {
                Question question;

                question = cache.findQuestionById(questionId);
                if(callback != null)
                    callback.OnFindQuestion(question, questionId);
            }
        });
    }

    public interface OnLoadQuestionsListener {
        void onLoadedQuestionSuccess();

        void onLoadedQuestionFailed(String message, String questionId);
    }

    public LiveData<List<Question>> getActiveQuestionsLiveData(){
        return cache.getQuestions(QuestionType.ACTIVE);
    }

    public LiveData<List<Question>> getPastQuestionsLiveData(){
        return cache.getQuestions(QuestionType.PAST);
    }

    /**
     * With DbQuestionCache, a null type falls through to the search list.
     */
    public LiveData<List<Question>> getSearchQuestionsLiveData(){
        return cache.getQuestions(null);
    }

    /**
     * Fetches one question directly from the provider, bypassing the cache and not storing the
     * result; it blocks on the provider call, so it belongs on a background thread.
     */
    public Question loadQuestion(String id) throws Exception {
        if (id == null)
            throw new NullPointerException("Question ID is null");

        Question question = provider.loadQuestion(id);

        return question;
    }

    /**
     * Scans from the end, so the match is the latest question whose user answers are null. For ids
     * [a, b, c] where only b has null answers, it returns b; a null list, an empty list, or a list
     * where every question has answers gives null.
     */
    public static String findLastNotAnsweredQuestionId(List<Question> questions){
        if (questions == null) return null;
        for(int i = questions.size() - 1; i >= 0; i--){
            if(questions.get(i).getUserAnswers() == null)
                return questions.get(i).getId();
        }
        return null;
    }

    /**
     * Reads the current user's reminders once, then compares every question with every reminder by
     * question id and marks each match through setReminderId; questions without a reminder are
     * left unchanged.
     */
    private void setReminders(List<Question> questions)
    {
        List<ReminderItem> reminders;

        reminders = reminderDao.getRemindersByUser(session.getUser().getId());
        for (Question question : questions)
            for (ReminderItem item : reminders)
                if (question.getId().equals(item.getQuestionId())) {
                    question.setReminderId("");
                }
    }

    /**
     * Attaches the first challenge with the same id and then breaks out of the inner loop; a
     * question's challenge id must not be null because equals is called on it, and unmatched
     * questions keep their current challenge.
     */
    private void setChallenges(List<Question> questions)
    {
        Challenge challenges[];

        challenges = challengeRepository.getLastLoadedChallenges();
        for (Question question : questions)
            for (Challenge challenge : challenges)
                if (question.getChallengeId().equals(challenge.getId())) {
                    question.setChallenge(challenge);
                    break;
                }
    }

    /**
     * Loads one page in the background and writes it to the cache; results reach the UI only
     * through the LiveData lists. Refresh with ignoreCache replaces the list. Refresh alone
     * restarts from the first page but keeps cached rows when the load fails or comes back empty.
     * ignoreCache alone fetches the page after the stored cursors. With both flags false no branch
     * runs and nothing is fetched.
     */
    public void loadQuestions(final QuestionType questionType, final String query, final boolean isIgnoreCache, final
    boolean isRefresh, final Filter filter){
        // Past questions send the filter state in a different request slot and may carry the
        // result-date sort flag, as built in CndQuestionProvider.
        final boolean isPast = questionType == QuestionType.PAST;
        cache.getQuestions(query == null? questionType : null);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                List<Question> questions = new ArrayList();
                try {
                    // Checked inside the task so the error reaches LoadingData.error instead of
                    // the caller; the key builders would also fail on a null type.
                    if(questionType == null)
                        throw new NullPointerException("Question type is empty");
                    // Both cursors are reset before the request, so the first page is requested
                    // rather than the one after the previous page.
                    if(isRefresh && isIgnoreCache){
                        saveLastQuestionId(null, questionType, query);
                        saveLastNotAnsweredQuestionId(null, questionType, query);
                        questions = provider.loadQuestions(filter, query, getLastQuestionId(questionType, query), getLastNotAnsweredQuestionId(questionType, query), isPast);
                        setReminders(questions);
                        setChallenges(questions);
                        if(questions.size() > 0) {
                            saveLastQuestionId(questions.get(questions.size() - 1).getId(), questionType, query);
                            // The not-answered cursor is set from
                            // findLastNotAnsweredQuestionId.
                            saveLastNotAnsweredQuestionId(findLastNotAnsweredQuestionId(questions), questionType, query);
                        }
                        // The list is cleared only after a successful load, so a failing request
                        // leaves the old list in place even though the cursors were already reset.
                        cache.clearQuestions(questionType, query);
                        cache.addQuestions(questionType, questions, filter.hashCode(), query);
                    }
                    else if(isRefresh && !isIgnoreCache){
                        saveLastQuestionId(null, questionType, query);
                        saveLastNotAnsweredQuestionId(null, questionType, query);
                        try{
                            questions = provider.loadQuestions(filter, query, getLastQuestionId(questionType, query), getLastNotAnsweredQuestionId(questionType, query), isPast);
                            setReminders(questions);
                            setChallenges(questions);
                        }
                        catch (Exception e){
                            // A failed request counts as an empty page, so the cache keeps its
                            // rows and nothing is reported to LoadingData.
                            questions = new ArrayList();
                        }
                        // For an empty or null page the cursors stay reset and the cache is not
                        // touched.
                        if(questions == null || questions.size() == 0){
                            if(questions != null && questions.size() > 0) {
                                saveLastQuestionId(questions.get(questions.size() - 1).getId(), questionType, query);
                                saveLastNotAnsweredQuestionId(questions.get(questions.size() - 1).getId(), questionType, query);
                            }
                        }
                        else {
                            // Rows are added without clearing first, so questions already cached
                            // remain alongside the fresh page.
                            cache.addQuestions(questionType, questions, filter.hashCode(), query);
                            if(questions.size() > 0) {
                                saveLastQuestionId(questions.get(questions.size() - 1).getId(), questionType, query);
                                saveLastNotAnsweredQuestionId(findLastNotAnsweredQuestionId(questions), questionType, query);
                            }
                        }
                    }
                    else if(!isRefresh && isIgnoreCache){
                        // Continues from the stored cursors, so it relies on an earlier load for
                        // the same type and query having saved them.
                        questions = provider.loadQuestions(filter, query, getLastQuestionId(questionType, query), getLastNotAnsweredQuestionId(questionType, query), isPast);
                        setReminders(questions);
                        setChallenges(questions);
                        // Both cursors move to this page before it is appended: for a page [q7,
                        // q8, q9] where only q8 is unanswered, the last id becomes q9 and the
                        // not-answered id q8.
                        if (questions !=  null && questions.size() > 0){
                            saveLastQuestionId(questions.get(questions.size() - 1).getId(), questionType, query);
                            saveLastNotAnsweredQuestionId(findLastNotAnsweredQuestionId(questions), questionType, query);
                            cache.addQuestions(questionType, questions, filter.hashCode(), query);
                        }
                        else{
                            // An empty or null page is still passed to the cache, and the cursors
                            // stay where they were.
                            cache.addQuestions(questionType, questions, filter.hashCode(), query);
                        }
                    }
                } catch(Exception e){
                    // Any failure in the chosen branch, whether from the provider, the annotation
                    // steps or the cache, lands here and is reported with no request id.
                    e.printStackTrace();
                    LoadingData.error(e.getMessage(), null);
                }
            }
        });
    }

    /**
     * Cancels the pending reminder, interrupting it if it is running, and schedules a new one 600
     * ms later, so rapid calls keep only the latest request.
     */
    public void remindAboutQuestionFinishing(String questionId, boolean canRemind) {
        if(reminderTask != null)
            reminderTask.cancel(true);
        reminderTask = ((ScheduledExecutorService) scheduledExecutor).schedule(new ReminderTask(questionId, canRemind), 600, TimeUnit.MILLISECONDS);
    }

    /**
     * Sends the answer in the background. A null answer reports failure without any provider call.
     * On success the returned question gets its challenge and overwrites the cached copy before
     * the listener is told; on any exception the cached copy is rewritten from currentQuestion,
     * and the listener receives that question with the error message.
     */
    public void forecast(final QuestionAnswer questionAnswer, final Question currentQuestion, final
    OnForecastListener listener){
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if(questionAnswer == null){
                    if(listener != null)
                        listener.onForecastFailed("There is no answer.", null);
                    return;
                }
                try {
                    // The server's reply, not the local question, becomes the cached version.
                    Question question = provider.forecast(questionAnswer, currentQuestion.getId());
                    List<Question> questions = new ArrayList<>();
                    questions.add(question);
                    setChallenges(questions);
                    cache.updateQuestion(question);
                    new FiltersManager().getActiveFilter();

                    if(listener != null)
                        listener.onForecastSuccess(question);
                }
                catch (Exception e){
                    // restore the question in cache when the forecast failed
                    cache.updateQuestion(currentQuestion);
                    if(listener != null)
                        listener.onForecastFailed(e.getMessage(), currentQuestion);
                }
            }
        });
    }

    /**
     * Cursor reads and writes go through AppSharedPreference, so they persist between calls with
     * one slot per key.
     */
    private String getLastQuestionId(QuestionType questionType, String query)
    {
        return sharedPreference.getStringParam(getLastQuestionIdKey(questionType, query));
    }

    private void saveLastQuestionId(String id, QuestionType questionType, String query)
    {
        sharedPreference.saveStringParam(getLastQuestionIdKey(questionType, query), id);
    }

    private String getLastNotAnsweredQuestionId(QuestionType questionType, String query)
    {
        return sharedPreference.getStringParam(getLastNotAnsweredQuestionIdKey(questionType, query));
    }

    private void saveLastNotAnsweredQuestionId(String id, QuestionType questionType, String query)
    {
        sharedPreference.saveStringParam(getLastNotAnsweredQuestionIdKey(questionType, query), id);
    }

    /**
     * Only whether a query is present enters the key, not its text: a null query leaves the key
     * ending in an underscore and any query ends it in search, so all searches of one type share
     * one cursor.
     */
    private String getLastQuestionIdKey(QuestionType questionType, String query)
    {
        return String.format("get_last_question_id_%s_%s", questionType.toString(), query == null ? "" : "search");
    }

    private String getLastNotAnsweredQuestionIdKey(QuestionType questionType, String query)
    {
        return String.format("last_not_answered_question_id_%s_%s", questionType.toString(), query == null ? "" : "search");
    }

    /**
     * Job scheduled by remindAboutQuestionFinishing, holding the question id and the flag passed
     * as canRemind.
     */
    private class ReminderTask implements Runnable
    {
        private final String questionId;
        private final boolean isChecked;

        public ReminderTask(String questionId, boolean isChecked)
        {
            this.questionId = questionId;
            this.isChecked = isChecked;
        }

        @Override
        public void run()
        {
            if (Thread.interrupted())
                return;
        }
    }
}
