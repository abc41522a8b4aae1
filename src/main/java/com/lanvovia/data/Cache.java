/*
 * Deprecated store that keeps three separate question lists (past, active and search results),
 * each of which can be appended to, cleared and read back.
 */
package com.lanvovia.data;

import com.lanvovia.domain.questions.Question;

import java.util.List;

@Deprecated
public interface Cache {
    void addPastQuestions(List<Question> questions);

    void addActiveQuestions(List<Question> questions);

    void addSearchQuestions(List<Question> questions);

    void clearPastQuestions();

    void clearActiveQuestions();

    void clearSearchQuestions();

    List<Question> getPastQuestions();

    List<Question> getActiveQuestions();

    List<Question> getSearchQuestions();
}
