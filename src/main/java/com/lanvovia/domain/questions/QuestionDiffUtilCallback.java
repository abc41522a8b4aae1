/*
 * Tells a list differ how to compare questions: two items count as the same entry when their ids
 * are equal, and their content comparison looks at the user-answer lists.
 */
package com.lanvovia.domain.questions;

import android.support.v7.util.DiffUtil;

import java.util.List;

public class QuestionDiffUtilCallback extends DiffUtil.ItemCallback<Question> {

    @Override
    public boolean areItemsTheSame(Question oldItem, Question newItem) {
        // getId is declared @NonNull, so equals is called on it without a null check.
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Question oldItem, Question newItem) {
        // A null answer list on either side counts as changed content, and so does a size
        // mismatch, before any values are compared.
        return oldItem.getUserAnswers() != null && newItem.getUserAnswers() != null
                && oldItem.getUserAnswers().size() == newItem.getUserAnswers().size()
                && isUserAnswerTheSame(oldItem.getUserAnswers(), newItem.getUserAnswers());
    }

    private boolean isUserAnswerTheSame(List<ValuePair> oldList, List<ValuePair> newList) {
        // We need only user ansver here
        for (int i = 0; i < oldList.size() - 1; ++i) {
            for (int j = 0; j < newList.size() - 1; ++j) {
                if (!oldList.get(i).getValue().equals(newList.get(j).getValue())) {
                    return false;
                }
            }
        }
        return false;
    }
}
