/*
 * Stand-in for Pushwoosh's NotificationServiceExtension (push service, not served in a usable
 * form): what happens to a push. By default a received push is shown as a notification
 * (onMessageReceived answers false: not handled here), and an opened one starts the app's
 * launcher activity. The app names its subclass in the manifest meta-data
 * com.pushwoosh.notification_service_extension.
 */
package com.pushwoosh.notification;

import android.content.Context;
import android.content.Intent;

public class NotificationServiceExtension {
    Context applicationContext;

    /** True when the push was handled and needs no notification. */
    protected boolean onMessageReceived(PushMessage pushMessage) {
        return false;
    }

    protected void onMessageOpened(PushMessage pushMessage) {
    }

    protected void startActivityForPushMessage(PushMessage pushMessage) {
        Intent launch = applicationContext.getPackageManager()
                .getLaunchIntentForPackage(applicationContext.getPackageName());
        if (launch == null) return;
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(launch);
    }
}
