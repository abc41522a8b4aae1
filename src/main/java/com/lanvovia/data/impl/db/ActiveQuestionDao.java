/*
 * Room data-access interface for the ActiveQuestionRow table, which marks some questions as active
 * and gives each a position. Reads join that table to questions to return full Question objects,
 * and the most recent entry is the one with the highest pos.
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

@Dao
public interface ActiveQuestionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(final ActiveQuestionRow question);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(final List<ActiveQuestionRow> questions);

    @Query("DELETE FROM ActiveQuestionRow WHERE id = :questionId")
    void deleteByQuestionId(final int questionId);

    @Query("DELETE FROM ActiveQuestionRow")
    void deleteAllActiveQuestions();

    /**
     * Writes the reminder onto the questions row itself, not onto ActiveQuestionRow.
     */
    @Query("UPDATE questions SET reminderId = :rid WHERE id = :questionId")
    void updateReminder(final String rid, final String questionId);

    @Query("SELECT questions.* FROM questions INNER JOIN  ActiveQuestionRow ON ActiveQuestionRow.id = " +
           "questions.id")
    LiveData<List<Question>> getQuestions();

    @Query("SELECT questions.* FROM questions INNER JOIN  ActiveQuestionRow ON ActiveQuestionRow.id = questions.id")
    DataSource.Factory<Integer, Question> selectFactoryDataSource();

    /**
     * Returns null when ActiveQuestionRow has no rows.
     */
    @Query("SELECT id FROM ActiveQuestionRow order by pos desc LIMIT 1")
    String getLastQuestionId();

    /**
     * Only questions whose useranswers column is NULL count, so an answered newest question is
     * skipped.
     */
    @Query("SELECT questions.id FROM questions " +
           "INNER JOIN  ActiveQuestionRow ON ActiveQuestionRow.id = questions.id " +
           "WHERE questions.useranswers IS NULL order by pos desc LIMIT 1")
    String getLastNotAnsweredQuestionId();

    @Query("DELETE FROM ActiveQuestionRow WHERE id IN (:ids)")
    void deleteQuestions(List<String> ids);
}
