/*
 * Stand-in for Twitter Kit's Callback (sign-in service, not served here): the answer of a
 * Twitter call, a Result or a TwitterException.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
