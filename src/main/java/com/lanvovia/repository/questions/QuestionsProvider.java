/*
 * Implements the DataProvider contract for question lists; get ignores its parameters and returns
 * null on every call.
 */
package com.lanvovia.repository.questions;

import com.lanvovia.domain.questions.Question;
import com.lanvovia.repository.DataProvider;

import java.util.List;

public class QuestionsProvider implements DataProvider<List<Question>> {
    @Override
    public List<Question> get(Object... params) throws Exception {
        return null;
    }
}
