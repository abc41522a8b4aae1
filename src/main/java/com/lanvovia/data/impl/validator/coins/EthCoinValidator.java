/*
 * Checks Ethereum addresses by format alone, ignoring any mixed-case checksum; the pattern is
 * compiled once per instance.
 */
package com.lanvovia.data.impl.validator.coins;

import com.lanvovia.domain.coins.Coin;

import java.util.regex.Pattern;

class EthCoinValidator implements CoinAddressMatcher {

    /**
     * 0x followed by exactly 40 hex digits of either case, i.e. 20 bytes.
     */
    final String PATTERN = "^0x[a-fA-F0-9]{40}$";

    private final Pattern mPattern;

    public EthCoinValidator() {
        mPattern = Pattern.compile(PATTERN);
    }

    @Override
    public Coin getCoin() {
        return Coin.eth;
    }

    @Override
    public boolean validate(String address) {
        // The whole string must match; a null address throws NullPointerException.
        return mPattern.matcher(address).matches();
    }

}
