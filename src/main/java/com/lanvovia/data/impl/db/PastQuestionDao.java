/*
 * Writes replace conflicting rows, and deletes go by one question id or clear the whole set. Reads
 * join back to questions as LiveData or as a paging source, or pick the id of one entry by pos.
 */
package com.lanvovia.data.impl.db;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanvovia.domain.questions.Question;

import java.util.List;

/**
 * Rows of PastQuestionRow mark which stored questions are past; pos gives their order, and the
 * question data itself lives in the questions table.
 */
@Dao
public interface PastQuestionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(final List<PastQuestionRow> rows);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(final PastQuestionRow row);

    @Query("DELETE FROM PastQuestionRow WHERE id = :questionId")
    void deleteByQuestionId(final int questionId);

    @Query("DELETE FROM PastQuestionRow")
    void deleteAllPastQuestions();

    /**
     * An inner join, so a past row whose id has no stored question is left out; with no ORDER BY,
     * rows come in whatever order SQLite returns.
     */
    @Query("SELECT questions.* FROM questions INNER JOIN  PastQuestionRow ON PastQuestionRow.id = questions.id")
    LiveData<List<Question>> getQuestions();

    @Query("SELECT questions.* FROM questions INNER JOIN  PastQuestionRow ON PastQuestionRow.id = questions.id")
    DataSource.Factory<Integer, Question> selectFactoryDataSource();

    /**
     * Returns the id of the row with the highest pos, or null when the table is empty.
     */
    @Query("SELECT id FROM PastQuestionRow order by pos desc LIMIT 1")
    String getLastQuestionId();

    /**
     * The same pick, limited to questions whose useranswers column is NULL, so an answered
     * question is skipped even when it has the highest pos.
     */
    @Query("SELECT questions.id FROM questions " +
           "INNER JOIN  PastQuestionRow ON PastQuestionRow.id = questions.id " +
           "WHERE questions.useranswers IS NULL order by pos desc LIMIT 1")
    String getLastNotAnsweredQuestionId();
}
