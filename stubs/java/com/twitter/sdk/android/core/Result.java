/*
 * Stand-in for Twitter Kit's Result (sign-in service, not served here): the data of a success.
 */
package com.twitter.sdk.android.core;

public class Result<T> {
    public T data;
}
