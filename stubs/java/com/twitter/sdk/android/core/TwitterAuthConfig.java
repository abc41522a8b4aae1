/*
 * Stand-in for Twitter Kit's TwitterAuthConfig (sign-in service, not served here): made from the
 * app's consumer key and secret; holds the request code of the sign-in activity result.
 */
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    public static final int DEFAULT_AUTH_REQUEST_CODE = 140;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
