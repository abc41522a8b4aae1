/*
 * Declares the Room queries for search_screen_questions joined with questions. The joined select
 * is offered both as a paging DataSource factory and as observable LiveData. Inserts, updates and
 * deletes maintain the id and pos rows, and two lookups return the id with the highest pos.
 */
package com.lanvovia.data.impl.db;

import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.lanvovia.domain.questions.Question;

import java.util.List;

@Dao
public interface SearchQuestionDao {

    @Query("SELECT questions.* FROM questions INNER JOIN  search_screen_questions ON search_screen_questions.id = questions.id")
    DataSource.Factory<Integer, Question> selectFactoryDataSource();

    @Query("SELECT questions.* FROM questions INNER JOIN  search_screen_questions ON search_screen_questions.id = questions.id")
    LiveData<List<Question>> getQuestions();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchQuestion question);

    /**
     * REPLACE overwrites any existing row with the same id, so re-inserting a question moves it to
     * its new pos.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SearchQuestion> questions);

    /**
     * Returns the id with the greatest pos, or null when the table is empty.
     */
    @Query("SELECT id FROM search_screen_questions order by pos desc LIMIT 1")
    String getLastQuestionId();

    /**
     * Uses the same highest-pos rule, but only questions whose useranswers column is NULL are
     * considered.
     */
    @Query("SELECT questions.id FROM questions INNER JOIN  search_screen_questions ON search_screen_questions.id = questions.id WHERE questions.useranswers IS NULL order by pos desc LIMIT 1")
    String getLastNotAnsweredQuestionId();

    @Query("DELETE FROM search_screen_questions")
    void deleteAllSearchQuestions();

    @Query("DELETE FROM search_screen_questions WHERE id = :questionId")
    void deleteByQuestionId(int questionId);

    /**
     * Rows are matched by the primary key id, and their pos is rewritten. Ids not present in the
     * table are ignored.
     */
    @Update
    void updateRows(List<SearchQuestion> questions);

}
