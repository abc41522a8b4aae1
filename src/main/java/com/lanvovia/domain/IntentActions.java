/*
 * Holds a shared action-string constant for the logout intent.
 */
package com.lanvovia.domain;

public class IntentActions {
    public static final String LOGOUT_ACTION = "com.cnd.domain.LOGOUT_ACTION";
}
