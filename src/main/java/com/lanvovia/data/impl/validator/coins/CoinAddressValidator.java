/*
 * Chooses the matcher for a Coin once at construction and delegates each validate call to it, so
 * unsupported coins fail when the validator is created rather than when an address is checked.
 */
package com.lanvovia.data.impl.validator.coins;

import com.lanvovia.domain.coins.Coin;

public class CoinAddressValidator {

    private final Coin coin;

    private final CoinAddressMatcher matcher;

    public CoinAddressValidator(Coin coin) throws Exception {
        this.coin = coin;

        switch (coin){
            case btc:
                matcher = new BtcCoinValidator();
                break;
            case eth:
                matcher = new EthCoinValidator();
                break;
            default:
                // Coins other than btc and eth are rejected here; a null coin throws
                // NullPointerException from the switch before reaching this line.
                throw new Exception("Unknown coin");
        }
    }

    public boolean validate(String address){
        return matcher.validate(address);
    }

    public Coin getCoin() {
        return coin;
    }

}
