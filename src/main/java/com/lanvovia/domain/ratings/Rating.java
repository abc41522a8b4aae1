/*
 * Serializable amount-and-rank pair that UserChallengeRating uses for the current user's month and
 * all-time standing.
 */
package com.lanvovia.domain.ratings;

import java.io.Serializable;

public class Rating implements Serializable {
    private int amount;
    private int rank;

    public Rating(int amount, int rank) {
        this.amount = amount;
        this.rank = rank;
    }

    public int getAmount() {
        return amount;
    }

    public int getRank() {
        return rank;
    }
}
