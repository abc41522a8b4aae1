/*
 * Declares access to the questions table: inserts that replace or skip on key conflict, updates
 * and deletes by entity, deletes and lookups by id, and joins with ActiveQuestionRow that count,
 * list or delete questions whose finishForecastDate is before a given date.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.lanvovia.domain.questions.Question;

import java.util.Date;
import java.util.List;

@Dao
public interface QuestionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Question question);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Question> questions);

    /**
     * IGNORE skips each question whose key already exists and leaves the stored row unchanged,
     * whereas the other inserts overwrite it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertWithIgnoreConflicts(List<Question> questions);

    @Update
    void updateRows(List<Question> questions);

    @Update
    void updateQuestion(Question question);

    @Delete
    void delete(List<Question> questions);

    @Query("DELETE FROM questions")
    void delete();

    @Query("DELETE FROM questions where id = :questionId")
    void delete(String questionId);

    @Query("SELECT * FROM questions WHERE id = :questionId")
    Question find(String questionId);

    /**
     * Counts only questions that also appear in ActiveQuestionRow and whose finish date is
     * strictly earlier than date.
     */
    @Query("select count(*) from questions q, ActiveQuestionRow a where q.finishForecastDate < :date and q.id = a.id")
    int selectFinishedQuestions(Date date);

    @Query("select q.finishForecastDate from questions q, ActiveQuestionRow a where q.finishForecastDate < :date and q.id = a.id")
    List<Date> selectFinishedQuestionstest(Date date);

    /**
     * Deleting these questions also removes any PastQuestionRow pointing at them, through that
     * entity's CASCADE key.
     */
    @Query("DELETE FROM questions where id in (select id from ActiveQuestionRow ) and finishForecastDate < :date")
    void deleteFinishedQuestions(Date date);

    /**
     * Sets reminderId on the question with that id, and changes no row if the id is absent.
     */
    @Query("UPDATE questions SET reminderId = :rid WHERE id = :questionId")
    void updateReminder(String rid, String questionId);

}
