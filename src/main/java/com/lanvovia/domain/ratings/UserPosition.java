/*
 * Deprecated amount-and-rank pair for the current user, set only through the constructor;
 * UserRatingCurrenciesSet holds one for the month and one for all time.
 */
package com.lanvovia.domain.ratings;

@Deprecated
public class UserPosition {
    private int amount;
    private int rank;

    public UserPosition(int amount, int rank) {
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
