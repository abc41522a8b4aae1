package com.lanvovia.domain.questions;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Question list filter. Serializable, so all three fields must stay serializable.
 */
public class Filter implements Serializable {

    public enum QuestionState {
        ACCURATE, INACCURATE, AWAITING_RESULTS, ANSWERED, NOT_ANSWERED, ALL
    }

    public enum Sort {
        CREATED_DATE, RESULT_DATE
    }

    private QuestionState state;

    private String[] selectedChallenges;

    private Sort sort;

    /**
     * Keeps the caller's challenge array by reference, so hashing it later reorders that same
     * array.
     */
    public Filter(@NonNull QuestionState state, @NonNull String[] selectedChallenges, Sort sort) {
        this.state = state;
        this.selectedChallenges = selectedChallenges;
        this.sort = sort;
    }

    public QuestionState getState() {
        return state;
    }

    public String[] getSelectedChallengeIds() {
        return selectedChallenges;
    }

    public Sort getSort() {
        return sort;
    }

    @Override
    public boolean equals(Object obj) {
        // Two filters are equal when their hash values match.
        if (obj != null && (obj instanceof Filter)) {
            return ((Filter) obj).hashCode() == hashCode();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null sort or null state each adds 1 in place of its name's hash.
        return (getSort() == null ? 1 : getSort().toString().hashCode())
                + (getState() != null ? getState().toString().hashCode() : 1)
                + getSelectedChallengeIdsHash();
    }

    private int getSelectedChallengeIdsHash() {
        if (getSelectedChallengeIds() == null) {
            return 1;
        }

        // Sorts in place, so order of selection does not change the hash. For example, ["b","a"]
        // and ["a","b"] both hash "ab".
        Arrays.sort(getSelectedChallengeIds());

        StringBuilder accum = new StringBuilder();
        for (String challengeId : getSelectedChallengeIds()) {
            accum.append(challengeId);
        }

        return accum.toString().hashCode();
    }
}
