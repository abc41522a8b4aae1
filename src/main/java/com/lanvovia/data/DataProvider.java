/*
 * Deprecated source of question data. It returns a question for a submitted answer, loads pages of
 * questions by filter and challenge, and loads user challenge ratings. Every call may throw
 * IOException.
 */
package com.lanvovia.data;

import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.QuestionAnswer;
import com.lanvovia.domain.ratings.UserChallengeRating;

import java.io.IOException;
import java.util.List;

@Deprecated
public interface DataProvider {

    Question forecast(QuestionAnswer questionAnswer, String questionType) throws IOException;

    List<Question> loadQuestions(Filter filter, String page, String limit, String challengeId, boolean isSearch) throws IOException;

    List<UserChallengeRating> loadRatings(boolean global) throws IOException;
}
