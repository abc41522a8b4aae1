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
     * Keeps the caller's challenge array by reference; hashing sorts a copy, so that array's
     * order is left as given.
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
        // Two filters are equal when state, sort and the set of selected challenges match.
        if (obj != null && (obj instanceof Filter)) {
            Filter other = (Filter) obj;
            return getState() == other.getState() && getSort() == other.getSort()
                    && Arrays.equals(getSortedChallengeIds(), other.getSortedChallengeIds());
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

    private String[] getSortedChallengeIds() {
        if (getSelectedChallengeIds() == null) {
            return null;
        }
        String[] sorted = getSelectedChallengeIds().clone();
        Arrays.sort(sorted);
        return sorted;
    }

    private int getSelectedChallengeIdsHash() {
        if (getSelectedChallengeIds() == null) {
            return 1;
        }

        // Sorts a copy, so order of selection does not change the hash. For example, ["b","a"]
        // and ["a","b"] both hash "ab".
        String[] sorted = getSortedChallengeIds();

        StringBuilder accum = new StringBuilder();
        for (String challengeId : sorted) {
            accum.append(challengeId);
        }

        return accum.toString().hashCode();
    }
}
