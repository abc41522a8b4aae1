/*
 * Stand-in for Twitter Kit's TwitterSession (sign-in service, not served here): a signed-in
 * user's token. The stand-in TwitterAuthClient never makes one, as no Twitter service is here.
 */
package com.twitter.sdk.android.core;

public class TwitterSession {
    private TwitterAuthToken authToken;

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }
}
