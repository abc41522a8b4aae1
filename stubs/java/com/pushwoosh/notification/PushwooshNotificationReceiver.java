/*
 * Part of the Pushwoosh stand-in (push service, not served in a usable form): runs a received push
 * through the extension and the notification factory named in the app's manifest meta-data and
 * posts the notification; when the notification is tapped, this receiver (declared in the
 * manifest) hands the push to the extension's onMessageOpened and startActivityForPushMessage.
 */
package com.pushwoosh.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

public class PushwooshNotificationReceiver extends BroadcastReceiver {
    private static final AtomicInteger nextNotificationId = new AtomicInteger(1);

    public static void deliver(Context context, PushMessage pushMessage) {
        NotificationServiceExtension extension = extension(context);
        if (extension.onMessageReceived(pushMessage)) return;

        PushwooshNotificationFactory factory = create(context, "com.pushwoosh.notification_factory",
                PushwooshNotificationFactory.class);
        factory.applicationContext = context.getApplicationContext();
        Notification notification = factory.onGenerateNotification(pushMessage);
        if (notification == null) return;

        int id = PushwooshNotificationSettings.multiNotificationMode ? nextNotificationId.getAndIncrement() : 0;
        if (notification.contentIntent == null) {
            Intent open = new Intent(context, PushwooshNotificationReceiver.class).putExtras(pushMessage.toBundle());
            notification.contentIntent = PendingIntent.getBroadcast(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        PushMessage pushMessage = new PushMessage(data);
        NotificationServiceExtension extension = extension(context);
        extension.onMessageOpened(pushMessage);
        extension.startActivityForPushMessage(pushMessage);
    }

    private static NotificationServiceExtension extension(Context context) {
        NotificationServiceExtension extension = create(context, "com.pushwoosh.notification_service_extension",
                NotificationServiceExtension.class);
        extension.applicationContext = context.getApplicationContext();
        return extension;
    }

    /** An instance of the class named in the manifest meta-data, else of the default class. */
    private static <T> T create(Context context, String metaDataName, Class<T> defaultClass) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String className = metaData == null ? null : metaData.getString(metaDataName);
            Class<?> type = className == null ? defaultClass : Class.forName(className);
            return defaultClass.cast(type.newInstance());
        } catch (Exception e) {
            throw new IllegalStateException("Can't create " + metaDataName, e);
        }
    }
}
