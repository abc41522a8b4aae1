/*
 * Serializable leaderboard entry that ties a user to an amount and a rank under an id;
 * UserChallengeRating keeps month and all-time lists of these.
 */
package com.lanvovia.domain.ratings;

import com.lanvovia.domain.User;

import java.io.Serializable;

public class Ranking implements Serializable {
    private String id;
    private int amount;
    private int rank;
    /**
     * Java serialization of a Ranking also writes this User, so a non-null user must itself be
     * serializable.
     */
    private User user;

    public Ranking(String id, int amount, int rank, User user) {
        this.id = id;
        this.amount = amount;
        this.rank = rank;
        this.user = user;
    }

    public String getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public int getRank() {
        return rank;
    }

    public User getUser() {
        return user;
    }
}
