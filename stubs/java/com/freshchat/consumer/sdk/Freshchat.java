/*
 * Stand-in for Freshchat (a support-chat service, not served by the registry here): there is no
 * FAQ service to show, so showFAQs only logs the request.
 */
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

public class Freshchat {
    public static void showFAQs(Context context, FaqOptions faqOptions) {
        Log.i("Freshchat", "showFAQs " + faqOptions + ": no FAQ service here");
    }
}
