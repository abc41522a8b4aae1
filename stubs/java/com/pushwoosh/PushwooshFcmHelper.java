/*
 * Stand-in for Pushwoosh's PushwooshFcmHelper (push service; the served Pushwoosh versions lack
 * the classes this app calls): a push whose data holds "pw_msg" is Pushwoosh's; it becomes a
 * PushMessage that runs through the app's extension and notification factory.
 */
package com.pushwoosh;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.pushwoosh.notification.PushMessage;
import com.pushwoosh.notification.PushwooshNotificationReceiver;

import java.util.Map;

public class PushwooshFcmHelper {

    public static boolean isPushwooshMessage(RemoteMessage remoteMessage) {
        return remoteMessage.getData().containsKey("pw_msg");
    }

    public static boolean onMessageReceived(Context context, RemoteMessage remoteMessage) {
        if (!isPushwooshMessage(remoteMessage)) return false;
        Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        PushwooshNotificationReceiver.deliver(context, new PushMessage(data));
        return true;
    }
}
