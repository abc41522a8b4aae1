/*
 * Stand-in for Twitter Kit's TwitterAuthClient (a sign-in service, not served by the registry
 * here): no Twitter service can be reached, so authorize answers through the callback's failure.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    /** No sign-in activity is ever started, so there is no result to read. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
