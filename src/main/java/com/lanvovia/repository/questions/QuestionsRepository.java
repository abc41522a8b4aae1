/*
 * Keeps a local database copy of questions in step with a remote question source and exposes it to
 * the UI. loadQuestions fetches a page on a background executor and tags each question with the
 * current user's reminders and its challenge. It then writes question rows plus ordering rows into
 * one of three index tables: search when a query is given, otherwise active or past by
 * questionType. getFactoryDataSource and the LiveData getters read those tables back, and the
 * last-id lookups read the tail of the same table as the cursor for the next page. Progress and
 * results reach callers through the two listener interfaces.
 */
package com.lanvovia.repository.questions;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.content.Context;

import com.lanvovia.data.ProcessState;
import com.lanvovia.data.QuestionType;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.ActiveQuestionDao;
import com.lanvovia.data.impl.db.ActiveQuestionRow;
import com.lanvovia.data.impl.db.PastQuestionDao;
import com.lanvovia.data.impl.db.PastQuestionRow;
import com.lanvovia.data.impl.db.QuestionDao;
import com.lanvovia.data.impl.db.ReminderDao;
import com.lanvovia.data.impl.db.ReminderItem;
import com.lanvovia.data.impl.db.SearchQuestion;
import com.lanvovia.data.impl.db.SearchQuestionDao;
import com.lanvovia.data.questions.CndQuestionProvider;
import com.lanvovia.data.questions.QuestionProvider;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.repository.challenge.ChallengeStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Named;

public class QuestionsRepository {

    /**
     * Built directly in the constructor rather than injected, so it is always a
     * CndQuestionProvider.
     */
    QuestionProvider questionProvider;

    /**
     * Runs every asynchronous method here, so listener callbacks arrive on its threads, not on the
     * caller's.
     */
    @Inject
    @Named("CachedThreadPool")
    ExecutorService executor;

    @Inject
    ActiveQuestionDao activeQuestionDao;

    @Inject
    QuestionDao questionDao;

    @Inject
    PastQuestionDao pastQuestionDao;

    @Inject
    SearchQuestionDao searchQuestionDao;

    @Inject
    ChallengeStorage challengeStorage;

    @Inject
    ReminderDao reminderDao;

    @Inject
    Context context;

    /**
     * Chooses the active or past tables when no search query is given; in routing, any value other
     * than ACTIVE, null included, falls to the past tables, while deleteAll treats null as "clear
     * everything".
     */
    private QuestionType questionType;

    private SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData;

    public QuestionsRepository(QuestionType questionType) {
        // Injection must run first: context is null until then, and the session live data built
        // below reads preferences through it.
        ComponentBuilder.getComponent().inject(this);
        questionProvider = new CndQuestionProvider();
        this.questionType = questionType;
        sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(context);
    }

    /**
     * Writes synchronously on the calling thread, unlike the load methods, which go through the
     * executor.
     */
    public void insertQuestion(Question question) {
        questionDao.insert(question);
    }

    public void clearSearchQuestions() {
        // Returns before the delete happens and gives no completion signal.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                searchQuestionDao.deleteAllSearchQuestions();
            }
        });
    }

    public void loadQuestion(final String questionId, final OnLoadQuestionListener listener) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The local copy wins; the provider is asked only when the database has no row
                    // for this id, and the fetched question is cached for the next call.
                    Question question = questionDao.find(questionId);

                    if (question == null) {
                        question = questionProvider.loadQuestion(questionId);
                        questionDao.insert(question);
                    }

                    if (question == null) {
                        // Caught below and only printed, so on a miss or any failure the listener
                        // is never called.
                        throw new Exception("Question not found");
                    }

                    // Attaches the challenge if storage has it and re-inserts so the cached row
                    // carries it; if storage also lacks it, the question is delivered without one.
                    if (question.getChallenge() == null) {
                        Challenge challenge = challengeStorage.findById(question.getChallengeId());

                        if (challenge != null) {
                            question.setChallenge(challenge);
                            questionDao.insert(question);
                        }
                    }

                    if (listener != null) {
                        listener.onLoadQuestion(question);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void loadQuestions(final OnLoadQuestionStateListener stateListener,
                              final boolean isRefresh,
                              final String query,
                              final Filter filter) {
        executor.submit(new Runnable() {
            @Override
            public void run() {

                // Listeners see processing first, then success or failed.
                ProcessState state = ProcessState.processing();

                if (stateListener != null) {
                    stateListener.OnLoadQuestionStateChanged(state);
                }

                try {
                    // A refresh passes null cursors so the provider starts from the first page;
                    // otherwise the last stored ids of the table this load will write to let it
                    // continue after the rows already cached.
                    String lastQuestionValue = isRefresh ? null : getLastQuestionId(query);
                    String lastNotAnsweredQuestionId = isRefresh ? null : getLastNotAnsweredQuestionId(query);

                    List<Question> questions = questionProvider.loadQuestions(filter,
                            query,
                            lastQuestionValue,
                            lastNotAnsweredQuestionId,
                            questionType == QuestionType.PAST);

                    // Without a saved session the reminder tagging is skipped and reminderId stays
                    // as the provider set it.
                    Session session = sharedPreferenceSessionLiveData.getValueFromPreferences();

                    if (session != null) {
                        String userId = session.getUser().getId();

                        List<ReminderItem> reminderItems = reminderDao.getRemindersByUser(session.getUser().getId());

                        // The nested scan costs reminders times questions comparisons; a question
                        // matched by several reminder rows is just set again to the same value.
                        for (ReminderItem reminderItem : reminderItems) {
                            for (Question question : questions) {
                                if (reminderItem.getQuestionId().equals(question.getId())) {
                                    // The reminder id is the question id and user id joined by an
                                    // underscore, so question q7 and user u3 give q7_u3.
                                    question.setReminderId(String.format("%s_%s", question.getId(), userId));
                                }
                            }
                        }
                    }

                    List<Challenge> challenges = challengeStorage.getChallenges();

                    // The first challenge with a matching id wins; questions with no match keep
                    // whatever challenge they already had.
                    for (Question question : questions) {
                        for (Challenge challenge : challenges) {
                            if (question.getChallengeId().equals(challenge.getId())) {
                                question.setChallenge(challenge);
                                break;
                            }
                        }
                    }

                    // Old index rows are cleared only after the remote load and tagging succeeded,
                    // so a failed refresh leaves the previous list in place; question rows
                    // themselves are not deleted here.
                    if (isRefresh) {
                        if (query != null) {
                            searchQuestionDao.deleteAllSearchQuestions();
                        } else {
                            if (questionType == QuestionType.ACTIVE) {
                                activeQuestionDao.deleteAllActiveQuestions();
                            } else {
                                pastQuestionDao.deleteAllPastQuestions();
                            }
                        }
                    }

                    addQuestions(questions, query);

                    state = ProcessState.success();

                    if (stateListener != null) {
                        stateListener.OnLoadQuestionStateChanged(state);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    // The failure carries the exception message, which may be null.
                    state = ProcessState.failed(null, e.getMessage());

                    if (stateListener != null) {
                        stateListener.OnLoadQuestionStateChanged(state);
                    }
                }
            }
        });
    }

    private void addQuestions(List<Question> questions, String query) {
        // Uses the same routing as the cursor lookups, so a page is written to the table its
        // cursor was read from.
        if (query != null) {
            addSearchQuestions(questions);
        } else if (questionType == QuestionType.ACTIVE) {
            addActiveQuestions(questions);
        } else {
            addPastQuestions(questions);
        }
    }

    private void addSearchQuestions(List<Question> questions) {

        // Each row gets the start time plus its index, which keeps provider order inside a batch:
        // with a start of 1000 and three questions, the rows get 1000, 1001 and 1002.
        long createdValue = System.currentTimeMillis();

        // Update question if exist, otherwise ignore.
        questionDao.updateRows(questions);

        // Together with the update above, this refreshes existing rows and adds new ones without
        // replacing anything.
        questionDao.insertWithIgnoreConflicts(questions);

        // Insert search rows.
        List<SearchQuestion> searchQuestions = new ArrayList<>();

        for (Question question : questions) {
            searchQuestions.add(new SearchQuestion(question.getId(), createdValue));
            createdValue++;
        }

        searchQuestionDao.insert(searchQuestions);
    }

    private void addActiveQuestions(List<Question> pureQuestions) {

        // Uses the same time-plus-index ordering as the search path, but questions are written
        // with a plain insert rather than the update-then-insert-ignoring pair.
        long createdValue = System.currentTimeMillis();

        // Insert pureQuestions.
        questionDao.insert(pureQuestions);

        // Index rows hold only the id and an ordering value; the question data itself lives in the
        // question table written above.
        List<ActiveQuestionRow> activeQuestions = new ArrayList<>();

        for (Question pureQuestion : pureQuestions) {
            activeQuestions.add(new ActiveQuestionRow(pureQuestion.getId(), createdValue));
            createdValue++;
        }

        activeQuestionDao.insert(activeQuestions);
    }

    /**
     * Mirrors addActiveQuestions, writing to the past index table instead.
     */
    private void addPastQuestions(List<Question> pureQuestions) {

        long createdValue = System.currentTimeMillis();

        // Insert pureQuestions.
        questionDao.insert(pureQuestions);

        List<PastQuestionRow> pastQuestions = new ArrayList<>();

        for (Question question : pureQuestions) {
            pastQuestions.add(new PastQuestionRow(question.getId(), createdValue));
            createdValue++;
        }

        pastQuestionDao.insert(pastQuestions);
    }

    public void deleteAll() {

        // Runs synchronously. A null type clears question rows and all three index tables; a typed
        // repository clears search results and its own index table but keeps the shared question
        // rows.
        if (questionType == null) {
            questionDao.delete();

            activeQuestionDao.deleteAllActiveQuestions();

            pastQuestionDao.deleteAllPastQuestions();

            searchQuestionDao.deleteAllSearchQuestions();
        } else {
            searchQuestionDao.deleteAllSearchQuestions();

            if (questionType == QuestionType.ACTIVE) {
                activeQuestionDao.deleteAllActiveQuestions();
            } else if (questionType == QuestionType.PAST) {
                pastQuestionDao.deleteAllPastQuestions();
            }
        }
    }

    /**
     * Reads from the table the next page will be written to; the provider receives this value
     * alongside getLastQuestionId's as paging cursors.
     */
    private String getLastNotAnsweredQuestionId(String query) {
        if (query != null) {
            return searchQuestionDao.getLastNotAnsweredQuestionId();
        } else if (questionType == QuestionType.ACTIVE) {
            return activeQuestionDao.getLastNotAnsweredQuestionId();
        } else {
            return pastQuestionDao.getLastNotAnsweredQuestionId();
        }
    }

    private String getLastQuestionId(String query) {
        if (query != null) {
            return searchQuestionDao.getLastQuestionId();
        } else if (questionType == QuestionType.ACTIVE) {
            return activeQuestionDao.getLastQuestionId();
        } else {
            return pastQuestionDao.getLastQuestionId();
        }
    }

    /**
     * A non-null query selects search results regardless of questionType, so the paging source
     * matches what loadQuestions writes for that query.
     */
    public DataSource.Factory<Integer, Question> getFactoryDataSource(String query) {
        if (query != null) {
            return searchQuestionDao.selectFactoryDataSource();
        } else if (questionType == QuestionType.ACTIVE) {
            return activeQuestionDao.selectFactoryDataSource();
        } else {
            return pastQuestionDao.selectFactoryDataSource();
        }
    }

    /**
     * These three getters ignore questionType and query and always read their own table.
     */
    public LiveData<List<Question>> getActiveQuestionsLiveData() {
        return activeQuestionDao.getQuestions();
    }

    public LiveData<List<Question>> getSearchQuestionsLiveData() {
        return searchQuestionDao.getQuestions();
    }

    public LiveData<List<Question>> getPastQuestionsLiveData() {
        return pastQuestionDao.getQuestions();
    }


    /**
     * Called on an executor thread.
     */
    public interface OnLoadQuestionStateListener {
        void OnLoadQuestionStateChanged(ProcessState state);
    }

    /**
     * Called on an executor thread, and only after a question was found.
     */
    public interface OnLoadQuestionListener {
        void onLoadQuestion(Question question);
    }
}
