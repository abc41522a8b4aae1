/*
 * Deprecated root of a user's rating, split into crypto and traditional UserRatingCurrenciesSet
 * values; both are set by the constructor and only read afterwards.
 */
package com.lanvovia.domain.ratings;

@Deprecated
public class UserRating {
    private UserRatingCurrenciesSet crypto;
    private UserRatingCurrenciesSet traditional;

    public UserRating(UserRatingCurrenciesSet crypto, UserRatingCurrenciesSet traditional) {
        this.crypto = crypto;
        this.traditional = traditional;
    }

    public UserRatingCurrenciesSet getCrypto() {
        return crypto;
    }

    public UserRatingCurrenciesSet getTraditional() {
        return traditional;
    }
}
