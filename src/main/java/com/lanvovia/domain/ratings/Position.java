/*
 * Deprecated rating row that ties a user to an amount and a rank under an id; RatingPeriod keeps
 * arrays of these.
 */
package com.lanvovia.domain.ratings;

import com.lanvovia.domain.User;

@Deprecated
public class Position {
    private String id;
    /**
     * Only user is final, but no field has a setter, so all four are fixed after construction.
     */
    private final User user;
    private int amount;
    private int rank;

    public Position(String id, User user, int amount, int rank) {
        this.id = id;
        this.user = user;
        this.amount = amount;
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public int getAmount() {
        return amount;
    }

    public int getRank() {
        return rank;
    }
}
