/*
 * Keeps questions in one shared store reached through QuestionDao, with three list DAOs recording
 * by question id which questions belong to the active, past and search lists. Writes insert the
 * full questions first and then the list rows. Single lookups go to QuestionDao, and whole lists
 * come back as LiveData from the list DAO. A non-null search string sends clear and add calls to
 * the search list whatever the type, and adding past questions also takes them out of the active
 * list.
 */
package com.lanvovia.data.questions;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.QuestionType;
import com.lanvovia.data.auth.AppSharedPreference;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.ActiveQuestionDao;
import com.lanvovia.data.impl.db.ActiveQuestionRow;
import com.lanvovia.data.impl.db.PastQuestionDao;
import com.lanvovia.data.impl.db.PastQuestionRow;
import com.lanvovia.data.impl.db.QuestionDao;
import com.lanvovia.data.impl.db.SearchQuestion;
import com.lanvovia.data.impl.db.SearchQuestionDao;
import com.lanvovia.domain.questions.Question;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DbQuestionCache implements QuestionCache {
    @Inject
    ActiveQuestionDao activeQuestionDao;
    @Inject
    QuestionDao questionDao;
    @Inject
    PastQuestionDao pastQuestionDao;
    @Inject
    SearchQuestionDao searchQuestionDao;
    @Inject
    AppSharedPreference sharedPreference;

    /**
     * All DAOs are injected in the constructor, so an instance is usable as soon as it exists.
     */
    public DbQuestionCache(){
        ComponentBuilder.getComponent().inject(this);
    }

    @Override
    public void clearQuestions(QuestionType questionType, String search) {
        // Only the chosen list's DAO is called, not questionDao, so clearing a list leaves the
        // questions themselves findable by id.
        if(search != null)
            searchQuestionDao.deleteAllSearchQuestions();
        else if(questionType == QuestionType.ACTIVE)
            activeQuestionDao.deleteAllActiveQuestions();
        else
            pastQuestionDao.deleteAllPastQuestions();
    }

    @Override
    public void addQuestions(QuestionType questionType, List<Question> questions, int filterHashCode, String search) {
        if(search != null)
            addSearchQuestions(questions);
        else if(questionType == QuestionType.ACTIVE)
            addActiveQuestions(questions);
        else
            addPastQuestions(questions);
    }

    /**
     * Deletes through QuestionDao by id without touching any list DAO.
     */
    @Override
    public void removeQuestion(String id) {
        questionDao.delete(id);
    }

    @Override
    public Question findQuestionById(String questionId) {
        return questionDao.find(questionId);
    }

    @Override
    public LiveData<List<Question>> getQuestions(QuestionType questionType) {
        // ACTIVE and PAST select their own lists; any other value, including null, returns the
        // search list.
        if(questionType == QuestionType.ACTIVE)
            return activeQuestionDao.getQuestions();
        else if (questionType == QuestionType.PAST)
            return pastQuestionDao.getQuestions();
        else
            return searchQuestionDao.getQuestions();
    }

    private void addSearchQuestions(List<Question> questions) {
        List<SearchQuestion> searchQuestions;

        // Question rows are inserted before the search rows that refer to them by id.
        questionDao.insert(questions);
        searchQuestions = new ArrayList<>();
        for (Question question : questions)
            searchQuestions.add(new SearchQuestion(question.getId(), 0L));
        searchQuestionDao.insert(searchQuestions);
    }

    @Override
    public void updateQuestion(Question question) {
        // A null question is rejected here with a message instead of being passed to the DAO.
        if(question == null)
            throw new NullPointerException("Question is null.");

        questionDao.updateQuestion(question);
    }

    private void addActiveQuestions(List<Question> questions) {
        List<ActiveQuestionRow> activeQuestions;

        questionDao.insert(questions);
        activeQuestions = new ArrayList<>();
        for (Question question : questions)
            activeQuestions.add(new ActiveQuestionRow(question.getId(), 0L));
        activeQuestionDao.insert(activeQuestions);
    }

    private void addPastQuestions(List<Question> questions) {
        List<String> oldActiveQuestionIds;
        List<PastQuestionRow> pastQuestions;

        // Example: storing past questions q1 and q2 deletes the active rows for q1 and q2, then
        // adds past rows for both, so they leave the active list.
        questionDao.insert(questions);
        // remove old active questions that might be already in the past
        oldActiveQuestionIds = new ArrayList<>();
        for (Question question : questions)
            oldActiveQuestionIds.add(question.getId());
        activeQuestionDao.deleteQuestions(oldActiveQuestionIds);

        pastQuestions = new ArrayList<>();
        for (Question question : questions)
            pastQuestions.add(new PastQuestionRow(question.getId(), 0L));
        pastQuestionDao.insert(pastQuestions);
    }

    private String getCacheDataFilterHashKey(QuestionType questionType, String search) {
        return String.format("filter_hash_%s_%s", questionType.toString(), search == null ? "" : "_search");
    }

    private static String getUpdateCacheTimestampKey(QuestionType questionType, String search) {
        return String.format("timespamp_cache_update_%s_%s", questionType.toString(), search == null ? "" : "search");
    }
}
