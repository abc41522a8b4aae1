/*
 * Stand-in for Pushwoosh's PushwooshNotificationSettings (push service, not served in a usable
 * form): in multi-notification mode each push gets its own notification, else a push replaces the
 * last one.
 */
package com.pushwoosh.notification;

public class PushwooshNotificationSettings {
    static volatile boolean multiNotificationMode;

    public static void setMultiNotificationMode(boolean on) {
        multiNotificationMode = on;
    }
}
