/*
 * Checks Bitcoin legacy addresses by regular expression only, with no checksum test; the pattern
 * is compiled once per instance.
 */
package com.lanvovia.data.impl.validator.coins;

import com.lanvovia.domain.coins.Coin;

import java.util.regex.Pattern;

class BtcCoinValidator implements CoinAddressMatcher {

    final String PATTERN = "^[13][a-km-zA-HJ-NP-Z1-9]{25,34}$";

    private final Pattern mPattern;

    public BtcCoinValidator() {
        mPattern = Pattern.compile(PATTERN);
    }

    @Override
    public Coin getCoin() {
        return Coin.btc;
    }

    @Override
    public boolean validate(String address) {
        // matches() requires the whole string to fit; a null address throws NullPointerException.
        return mPattern.matcher(address).matches();
    }

}
