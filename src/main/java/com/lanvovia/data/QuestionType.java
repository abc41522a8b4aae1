/*
 * The two kinds of question list: currently active and past.
 */
package com.lanvovia.data;

@SuppressWarnings("WeakerAccess")
public enum QuestionType {
    ACTIVE,
    PAST
}
