/*
 * Implements Cache by writing through DAO objects: adding active or past questions stores the full
 * question rows through questionDao, then one membership row per question id in the active or past
 * DAO. Clearing calls only the active or past DAO, not questionDao. The three get methods return
 * null and the two search methods have empty bodies. The DAO fields are package-visible and the
 * constructor leaves them unset, so they must be assigned before any add or clear call.
 */
package com.lanvovia.data.impl;

import com.lanvovia.data.Cache;
import com.lanvovia.data.impl.db.ActiveQuestionDao;
import com.lanvovia.data.impl.db.ActiveQuestionRow;
import com.lanvovia.data.impl.db.CndRatingDao;
import com.lanvovia.data.impl.db.CndStatDao;
import com.lanvovia.data.impl.db.CndStatDetailDao;
import com.lanvovia.data.impl.db.PastQuestionDao;
import com.lanvovia.data.impl.db.PastQuestionRow;
import com.lanvovia.data.impl.db.QuestionDao;
import com.lanvovia.domain.questions.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * This is using in cases when you want to use storage cache
 */

@Deprecated
class RoomDbCache implements Cache {

    QuestionDao questionDao;
    ActiveQuestionDao activeQuestionDao;
    PastQuestionDao pastQuestionDao;
    CndRatingDao cndRatingDao;
    CndStatDao cndStatDao;
    CndStatDetailDao cndStatDetailDao;

    public RoomDbCache() {}

    /**
     * The list is written twice, as full questions and then as one ActiveQuestionRow per id; an
     * empty list still makes both DAO calls with empty input.
     */
    @Override
    public void addActiveQuestions(List<Question> list) {
        questionDao.insert(list);

        List<ActiveQuestionRow> rows = new ArrayList<>();

        for (Question q: list) {
            ActiveQuestionRow row = new ActiveQuestionRow(q.getId(), 0);
            rows.add(row);
        }

        activeQuestionDao.insert(rows);
    }

    @Override
    public void clearActiveQuestions() {
        activeQuestionDao.deleteAllActiveQuestions();
    }

    @Override
    public List<Question> getActiveQuestions() {
        return null;
    }

    /**
     * Questions are stored first, then their ids are passed to the active DAO's delete, and only
     * then are the past rows inserted, so the active delete always runs before the past insert.
     */
    @Override
    public void addPastQuestions(List<Question> list) {
        questionDao.insert(list);

        List<String> ids = new ArrayList<>();

        for (Question q: list) {
            ids.add(q.getId());
        }

        activeQuestionDao.deleteQuestions(ids);

        List<PastQuestionRow> rows = new ArrayList<>();

        for (Question q: list) {
            PastQuestionRow row = new PastQuestionRow(q.getId(), 0);
            rows.add(row);
        }

        pastQuestionDao.insert(rows);
    }

    @Override
    public void clearPastQuestions() {
        pastQuestionDao.deleteAllPastQuestions();
    }

    @Override
    public List<Question> getPastQuestions() {
        return null;
    }

    @Override
    public void addSearchQuestions(List<Question> list) {

    }

    @Override
    public List<Question> getSearchQuestions() {
        return null;
    }

    @Override
    public void clearSearchQuestions() {

    }
}
