/*
 * Exercises CoinAddressValidator for each coin it is built with. It checks a bitcoin validator and
 * an ether validator, and that construction for a coin with no validator throws. Each case passes
 * a string to validate and checks the boolean result. The assertion messages name the rule that a
 * rejected address breaks.
 */
package com.lanvovia.data.impl.validator.coins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvovia.domain.coins.Coin;

import org.junit.Test;

/** The wallet setting accepts an address only when the coin's validator does. */
public class CoinAddressValidatorTest {

    @Test
    public void btcAcceptsBase58AddressesAndRejectsOthers() throws Exception {
        CoinAddressValidator btc = new CoinAddressValidator(Coin.btc);
        assertTrue(btc.validate("1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2"));
        assertTrue(btc.validate("3J98t1WpEZ73CNmQviecrnyiWrnqRhWNLy"));
        // Same as the first accepted address except for the final character, which is outside the
        // base58 alphabet.
        assertFalse("0, O, I and l are not base58", btc.validate("1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN0"));
        assertFalse("must start with 1 or 3", btc.validate("2BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2"));
        assertFalse("too short", btc.validate("1BvBMSEYst"));
        // A leading space is not trimmed, so the otherwise valid address fails.
        assertFalse(btc.validate(" 1BvBMSEYstWetqTFn5Au4m4GFg7xJaNVN2"));
    }

    @Test
    public void ethAcceptsAnyCaseOfFortyHexDigitsWithoutCheckingTheChecksum() throws Exception {
        CoinAddressValidator eth = new CoinAddressValidator(Coin.eth);
        assertTrue(eth.validate("0x52908400098527886e0f7030069857d2e4169ee7"));
        assertTrue("checksummed", eth.validate("0x5aAeb6053F3E94C9b9A09f33669435E7Ef1BeAed"));
        // Differs from the checksummed address in the case of one letter and still passes, so
        // mixed case is accepted whatever its checksum.
        assertTrue("a wrong checksum is not checked", eth.validate("0x5AAeb6053F3E94C9b9A09f33669435E7Ef1BeAed"));
        assertFalse("no 0x prefix", eth.validate("52908400098527886e0f7030069857d2e4169ee7"));
        assertFalse("41 digits", eth.validate("0x52908400098527886e0f7030069857d2e4169ee77"));
        // Forty characters with one that is not a hex digit.
        assertFalse("not hex", eth.validate("0x52908400098527886e0f7030069857d2e4169eg7"));
    }

    /**
     * Any exception type satisfies this test, so it does not pin which one the constructor throws.
     */
    @Test(expected = Exception.class)
    public void anotherCoinHasNoValidator() throws Exception {
        new CoinAddressValidator(Coin.cnd);
    }
}
