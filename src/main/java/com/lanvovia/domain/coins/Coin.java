/*
 * Lists three coin kinds whose lower-case constant names are returned by name().
 */
package com.lanvovia.domain.coins;

public enum Coin {
    eth,
    btc,
    cnd;
}
