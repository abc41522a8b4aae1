/*
 * Stand-in for Intercom's IntercomPushClient (support-chat service, served only on AndroidX): no
 * Intercom service is here to send pushes or take tokens, so no push is Intercom's.
 */
package io.intercom.android.sdk.push;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class IntercomPushClient {

    public void sendTokenToIntercom(Application application, String token) {
        Log.i("Intercom", "push token not sent: no Intercom service here");
    }

    public boolean isIntercomPush(Map<String, String> data) {
        return false;
    }

    public void handlePush(Application application, Map<String, String> data) {
    }
}
