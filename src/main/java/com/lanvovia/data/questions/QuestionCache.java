/*
 * Local store that QuestionRepository fills after each page load and reads back as observable
 * LiveData lists, selected by QuestionType and, for clear and add, an optional search string.
 */
package com.lanvovia.data.questions;

import android.arch.lifecycle.LiveData;

import com.lanvovia.data.QuestionType;
import com.lanvovia.domain.questions.Question;

import java.util.List;

public interface QuestionCache {
    void clearQuestions(QuestionType questionType, String search);

    void addQuestions(QuestionType questionType, List<Question> questions, int filterHashCode, String search);

    void removeQuestion(String id);

    Question findQuestionById(String questionId);

    LiveData<List<Question>> getQuestions(QuestionType questionType);
    void updateQuestion(Question question);
}
