/*
 * Contract for a per-coin address check: the coin handled and a format test.
 */
package com.lanvovia.data.impl.validator.coins;

import com.lanvovia.domain.coins.Coin;

public interface CoinAddressMatcher {

    Coin getCoin();

    boolean validate(String address);

}
