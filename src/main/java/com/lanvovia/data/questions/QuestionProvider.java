/*
 * Remote source of questions for QuestionRepository: paged loading by filter, search text and two
 * cursor ids, single-question loading, and forecast submission, each declared to throw
 * IOException.
 */
package com.lanvovia.data.questions;

import android.support.annotation.NonNull;

import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.QuestionAnswer;

import java.io.IOException;
import java.util.List;

public interface QuestionProvider {
    List<Question> loadQuestions(Filter filter, String search, String lastQuestionId, String lastNotAnsweredQuestionId, boolean isPast) throws
            IOException;

    Question forecast(QuestionAnswer answer, String id) throws IOException;

    Question loadQuestion(@NonNull String questionId) throws IOException;
}
