/*
 * Holds LiveData streams for the active, past and search question lists, the ratings and the
 * active and past filters, and updates the question and filter streams from tasks on an injected
 * executor using postValue. loadQuestions picks a stream and a task slot: search when text is
 * non-null, otherwise active or past. It then skips or cancels a load already in flight, and on a
 * worker reads the cache, fetches the next page from the DataProvider using cursors kept in shared
 * preferences, caches the page and posts loading, success or error. The filter methods persist
 * through FiltersManager and update the filter streams, and only saveFilter also reloads the list.
 * forecast sends an answer through the same provider and reports to a listener.
 */
package com.lanvovia.data.impl;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.lanvovia.data.DataProvider;
import com.lanvovia.data.QuestionType;
import com.lanvovia.data.Resource;
import com.lanvovia.data.Status;
import com.lanvovia.data.auth.AppSharedPreference;
import com.lanvovia.data.auth.Session;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.questions.QuestionRepository;
import com.lanvovia.data.questions.filters.FiltersManager;
import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.QuestionAnswer;
import com.lanvovia.domain.ratings.UserChallengeRating;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Named;

@Deprecated
public class Repository {

    @Inject @Named("CachedThreadPool") ExecutorService executor;
    @Inject Session session;
    @Inject AppSharedPreference sharedPreference;

    /**
     * 60 * 60 * 1000 = 3,600,000, which is one hour if read as milliseconds; all three lifetimes
     * share this value.
     */
    private final int RATING_CACHE_LIFE_TIME = 60 * 60 * 1000;
    private final int STATISTICS_CACHE_LIFE_TIME = 60 * 60 * 1000;
    private final int STATISTICS_DETAIL_CACHE_LIFE_TIME = 60 * 60 * 1000;

    private final DataProvider provider;
    private final ApplicationCache cache;

    private final MutableLiveData<Resource<List<UserChallengeRating>>> ratingLiveData;
    private final MutableLiveData<Resource<List<Question>>> activeQuestionsLiveData;
    private final MutableLiveData<Resource<List<Question>>> pastQuestionsLiveData;
    private final MutableLiveData<Resource<List<Question>>> searchQuestionsLiveData;
    private final MutableLiveData<Resource<Filter>> activeFilter;
    private final MutableLiveData<Resource<Filter>> pastFilter;
    private final FiltersManager filtersManager;

    private Future activeLoadQuestionsTask;
    private Future pastLoadQuestionsTask;
    private Future searchLoadQuestionsTask;
    /**
     * Static, so one value is shared by every Repository instance; volatile makes a write on one
     * thread visible to readers on the others.
     */
    private static volatile long updateRatingTimestamp = 0L;

    public MutableLiveData<Resource<List<Question>>> getActiveQuestionsLiveData() {
        return activeQuestionsLiveData;
    }

    public MutableLiveData<Resource<List<Question>>> getPastQuestionsLiveData() {
        return pastQuestionsLiveData;
    }

    public MutableLiveData<Resource<List<Question>>> getSearchQuestionsLiveData() {
        return searchQuestionsLiveData;
    }

    public MutableLiveData<Resource<Filter>> getActiveFilter() {
        return activeFilter;
    }

    public MutableLiveData<Resource<Filter>> getPastFilter() {
        return pastFilter;
    }

    public LiveData<Resource<List<UserChallengeRating>>> getRatingLiveData() {
        return ratingLiveData;
    }


    /**
     * Injection runs first so that executor, session and sharedPreference are set before any
     * method submits work. The filter streams are seeded with success values from FiltersManager,
     * so saveFilter and saveActiveFilter find a non-null current value to compare against.
     * setValue is the synchronous LiveData setter, which LiveData only allows on the main thread,
     * so the constructor must be called there.
     */
    Repository(final ApplicationCache cache, final DataProvider provider) {
        ComponentBuilder.getComponent().inject(this);
        this.cache = cache;
        this.provider = provider;
        this.ratingLiveData = new MutableLiveData<>();
        this.activeQuestionsLiveData = new MutableLiveData<>();
        this.pastQuestionsLiveData = new MutableLiveData<>();
        this.searchQuestionsLiveData = new MutableLiveData<>();
        this.activeFilter = new MutableLiveData<>();
        this.pastFilter = new MutableLiveData<>();
        this.filtersManager = new FiltersManager();
        this.activeFilter.setValue(Resource.success(this.filtersManager.getActiveFilter()));
        this.pastFilter.setValue(Resource.success(this.filtersManager.getPastFilter()));
    }

    /**
     * Sends the answer for q on an executor thread and calls the listener on that same thread, not
     * the main thread. A null answer fails at once with a fixed message and a null question. A
     * provider exception reports its message together with q. A null q throws inside the try and
     * lands in the same failure branch with q null. With a null listener the result is dropped.
     */
    public void forecast(final QuestionAnswer questionAnswer,
                         final Question q,
                         final OnForecastListener listener)
    {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (questionAnswer == null) {
                    if (listener != null)
                        listener.onForecastFailed("There is no answer.", null);
                    return;
                }
                try {
                    Question question = provider.forecast(questionAnswer, q.getId());

                    if (listener != null)
                        listener.onForecastSuccess(question);
                } catch (Exception e) {
                    if (listener != null)
                        listener.onForecastFailed(e.getMessage(), q);
                }
            }
        });
    }

    /**
     * Null text gives an empty suffix and any non-null text gives "search", so every search query
     * of one type shares one cursor, kept apart from the plain list of that type.
     */
    private String getLastQuestionIdKey(QuestionType questionType, String text) {
        return String.format(
                        "get_last_question_id_%s_%s",
                        questionType.toString(),
                        text == null ? "" : "search"
                );
    }

    /**
     * Same scheme as the last-question key but with a different prefix, so the two cursors of one
     * list never share a key.
     */
    private String getLastNotAnsweredQuestionIdKey(QuestionType questionType, String text) {
        return String.format(
                "last_not_answered_question_id_%s_%s",
                questionType.toString(),
                text == null ? "" : "search"
                );
    }

    /**
     * Both paging cursors live in shared preferences rather than in this object; loadQuestions
     * saves null to reset a cursor before a first-page fetch.
     */
    private String getLastQuestionId(QuestionType questionType, String text) {
        return sharedPreference.getStringParam(getLastQuestionIdKey(questionType, text));
    }

    private void saveLastQuestionId(String list, QuestionType questionType, String text) {
        sharedPreference.saveStringParam(getLastQuestionIdKey(questionType, text), list);
    }

    private String getLastNotAnsweredQuestionId(QuestionType questionType, String text) {
        return sharedPreference.getStringParam(getLastNotAnsweredQuestionIdKey(questionType, text));
    }

    private void saveLastNotAnsweredQuestionId(String list, QuestionType questionType, String text) {
        sharedPreference.saveStringParam(getLastNotAnsweredQuestionIdKey(questionType, text), list);
    }

    /**
     * Synchronized so that choosing a task slot, checking it and storing the new Future happen as
     * one step when several threads call in, including the worker started by saveFilter.
     */
    public synchronized void loadQuestions(final QuestionType questionType,
                              final String text,
                              final boolean isRefresh)
    {
        // isPast is only sent to the provider; which stream is used depends on text first and type
        // second.
        final boolean isPast = questionType == QuestionType.PAST;
        final MutableLiveData<Resource<List<Question>>> q;
        Future future;

        if (text != null) {
            q = searchQuestionsLiveData;
            future = searchLoadQuestionsTask;
        } else if (questionType == QuestionType.ACTIVE) {
            q = activeQuestionsLiveData;
            future = activeLoadQuestionsTask;
        } else {
            q = pastQuestionsLiveData;
            future = pastLoadQuestionsTask;
        }

        final MutableLiveData<Resource<List<Question>>> questionLiveData = q;
        // A search uses the active filter only for ACTIVE and the past filter for any other type,
        // the same rule as a non-search load.
        final Filter filter = questionType == QuestionType.ACTIVE
                ? filtersManager.getActiveFilter()
                : filtersManager.getPastFilter();

        int cacheDataHash = cache.getCacheDataFilterHash(questionType, text);

        // A load counts as in flight only while its stream shows LOADING and its Future is
        // unfinished. If the filter hash the cache reports differs from the current filter's hash,
        // the old task is interrupted and a new one starts. If the hashes match, the call returns
        // and the running load is left to finish.
        if (questionLiveData.getValue() != null &&
            questionLiveData.getValue().status == Status.LOADING &&
            future != null &&
            !future.isDone()) {
            if (cacheDataHash != filter.hashCode()) {
                future.cancel(true);
            } else {
                return;
            }
        }

        // The task checks the interrupt flag after each slow step, so a task cancelled by a later
        // call returns without posting a stale list or an error.
        future = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Thread.currentThread().isInterrupted()) return;

                    // A refresh clears both cursors and the cached list, so the fetch below starts
                    // at the first page.
                    if (isRefresh) {
                        saveLastQuestionId(null, questionType, text);
                        saveLastNotAnsweredQuestionId(null, questionType, text);
                        cache.clearQuestions(questionType, text);
                        if (Thread.currentThread().isInterrupted()) return;
                    }

                    Resource resource = Resource.loading(null);
                    questionLiveData.postValue(resource);

                    List<Question> questions = cache.getQuestions(filter.hashCode(), questionType, text);
                    // On a cache miss the cursors are cleared just before reading them, so this
                    // fetch asks for the first page; otherwise it asks for the page after them.
                    if (questions == null || questions.size() == 0) {
                        saveLastQuestionId(null, questionType, text);
                        saveLastNotAnsweredQuestionId(null, questionType, text);
                    }
                    // The provider gets the last question id and the last unanswered question id
                    // as paging cursors; isPast selects the provider's short-question mode.
                    questions = provider.loadQuestions(
                            filter,
                            text,
                            getLastQuestionId(questionType, text),
                            getLastNotAnsweredQuestionId(questionType, text),
                            isPast);

                    if (Thread.currentThread().isInterrupted()) return;

                    // The cursors are set to the ids of the last question and the last unanswered
                    // question received; an empty or null result leaves them unchanged.
                    if (questions != null && questions.size() > 0) {
                        cache.addQuestions(questionType, questions, filter.hashCode(), text);
                        saveLastQuestionId(questions.get(questions.size() - 1).getId(), questionType, text);
                        saveLastNotAnsweredQuestionId(QuestionRepository.findLastNotAnsweredQuestionId(questions), questionType, text);
                    }

                    if (Thread.currentThread().isInterrupted()) return;
                    // Success carries only the page just fetched, which may be empty or null, not
                    // the list read from the cache earlier.
                    resource = Resource.success(questions);
                    questionLiveData.postValue(resource);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (Thread.currentThread().isInterrupted()) return;
                    Resource resource = Resource.error(e.getMessage(), null);
                    questionLiveData.postValue(resource);
                }
            }
        });
        // The new Future goes back into the slot read above, so the next call can find it and
        // cancel it.
        if (text != null) {
            searchLoadQuestionsTask = future;
        } else if (questionType == QuestionType.ACTIVE) {
            activeLoadQuestionsTask = future;
        } else {
            pastLoadQuestionsTask = future;
        }
    }

    /**
     * Resets one filter to its default on the executor without reloading questions. LOADING and
     * success are posted back to back, and LiveData delivers only the latest pending postValue, so
     * observers may see only the success.
     */
    public void resetFilter(final QuestionType questionType) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Resource resource = Resource.loading(null);

                if (questionType == QuestionType.ACTIVE) {
                    filtersManager.resetActiveToDefault();
                    activeFilter.postValue(resource);

                    resource = Resource.success(filtersManager.getActiveFilter());
                    activeFilter.postValue(resource);
                } else {
                    filtersManager.resetPastToDefault();
                    pastFilter.postValue(resource);

                    resource = Resource.success(filtersManager.getPastFilter());
                    pastFilter.postValue(resource);
                }
            }
        });
    }

    /**
     * Ignores null and a filter equal to the current value. Otherwise it posts and persists the
     * filter and reloads that type's list as a refresh, which clears its cursors and cache first.
     * After resetFilter has posted LOADING with null data, the equality test is skipped and the
     * filter is saved. Any type other than ACTIVE is treated as past.
     */
    public void saveFilter(final Filter filter, final QuestionType questionType) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (filter == null) return;

                // getValue does not reflect a postValue that hasn't been delivered yet, so two
                // quick saves of the same filter can both pass the equality test.
                Resource<Filter> currFilter = questionType == QuestionType.ACTIVE
                        ? activeFilter.getValue()
                        : pastFilter.getValue();

                if (currFilter.data != null && currFilter.data.equals(filter)) return;

                Resource resource = Resource.success(filter);

                if (questionType == QuestionType.ACTIVE) {
                    activeFilter.postValue(resource);
                    filtersManager.saveActiveFilter(filter);
                } else {
                    pastFilter.postValue(resource);
                    filtersManager.savePastFilter(filter);
                }

                // This runs on the worker thread, so loadQuestions waits for any other caller
                // holding this Repository's lock.
                loadQuestions(questionType, null, true);
            }
        });
    }

    /**
     * Synchronous variant for the active filter that reports whether anything changed and leaves
     * reloading to the caller; false means the filter was null or unchanged.
     */
    public boolean saveActiveFilter(final Filter filter) {
        if (filter == null) return false;

        Resource<Filter> currFilter = activeFilter.getValue();
        if (currFilter.data != null && currFilter.data.equals(filter)) return false;

        Resource resource = Resource.success(filter);
        activeFilter.postValue(resource);
        filtersManager.saveActiveFilter(filter);

        return true;
    }

    /**
     * Checks for null or no change on the calling thread, then persists on the executor and posts
     * LOADING followed by the filter; questions are not reloaded.
     */
    public void savePastFilter(final Filter filter) {
        if (filter == null) return;

        Resource<Filter> currFilter = pastFilter.getValue();
        if (currFilter.data != null && currFilter.data.equals(filter)) return;

        executor.submit(new Runnable() {
            @Override
            public void run() {
                Resource resource = Resource.loading(null);
                pastFilter.postValue(resource);

                filtersManager.savePastFilter(filter);

                resource = Resource.success(filter);
                pastFilter.postValue(resource);
            }
        });
    }

}
