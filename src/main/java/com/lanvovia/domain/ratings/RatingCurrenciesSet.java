/*
 * Deprecated container pairing two RatingPeriod tables, one for crypto and one for traditional
 * currencies; both fields are final and set once.
 */
package com.lanvovia.domain.ratings;

@Deprecated
public class RatingCurrenciesSet {

    private final RatingPeriod crypto;
    private final RatingPeriod traditional;

    public RatingCurrenciesSet(RatingPeriod crypto, RatingPeriod traditional) {
        this.crypto = crypto;
        this.traditional = traditional;
    }

    public RatingPeriod getCrypto() {
        return crypto;
    }

    public RatingPeriod getTraditional() {
        return traditional;
    }
}
