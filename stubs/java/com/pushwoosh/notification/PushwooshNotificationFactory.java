/*
 * Stand-in for Pushwoosh's PushwooshNotificationFactory (push service, not served in a usable
 * form): builds the notification of a push, its header as title and its text as content, on the
 * "pushwoosh" channel. The app names its subclass in the manifest meta-data
 * com.pushwoosh.notification_factory.
 */
package com.pushwoosh.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

public class PushwooshNotificationFactory {
    static final String CHANNEL_ID = "pushwoosh";
    Context applicationContext;

    public Notification onGenerateNotification(@NonNull PushMessage pushMessage) {
        Context context = applicationContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(pushMessage.getHeader())
                .setContentText(pushMessage.getMessage())
                .setAutoCancel(true)
                .build();
    }
}
