/*
 * Integer codes for two reporting periods and for two market categories.
 */
package com.lanvovia.ui;

public class Constants {
    public static final int PERIOD_ALL_TIME = 1;
    public static final int PERIOD_LAST_MONTH = 2;

    public static final int CRYPTO = 0;
    public static final int TRADITIONAL = 1;
}
