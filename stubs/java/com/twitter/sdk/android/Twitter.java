/*
 * Stand-in for Twitter Kit's Fabric kit (com.twitter.sdk.android, a sign-in service, not served by
 * the registry here): takes the auth config; nothing is started.
 */
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Kit;

public class Twitter extends Kit {
    public Twitter(TwitterAuthConfig authConfig) {
    }
}
