/*
 * Stand-in for Twitter Kit's TwitterAuthToken (sign-in service, not served here).
 */
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public String token;
    public String secret;
}
