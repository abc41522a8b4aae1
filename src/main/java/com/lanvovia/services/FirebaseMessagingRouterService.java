/*
 * Receives every FCM token and message for the app and routes each message to one handler.
 * Intercom pushes go to the Intercom client, Pushwoosh pushes go to the Pushwoosh helper, and
 * anything else goes to the default Firebase handling.
 */
package com.lanvovia.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pushwoosh.PushwooshFcmHelper;
import com.pushwoosh.notification.PushwooshNotificationSettings;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Map;

public class FirebaseMessagingRouterService extends FirebaseMessagingService {
    private final IntercomPushClient intercomPushClient = new IntercomPushClient();

    @Override
    public void onNewToken(String s) {
        // New tokens are passed only to Intercom here.
        intercomPushClient.sendTokenToIntercom(getApplication(), s);
    }

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        Map<String, String> data = message.getData();

        // Intercom is checked first, so a message that both checks accept is handled by Intercom.
        if (intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush(getApplication(), data);
        } else if (PushwooshFcmHelper.isPushwooshMessage(message)) {
            // Set before handing the message over, so each Pushwoosh push gets its own
            // notification instead of replacing the previous one.
            PushwooshNotificationSettings.setMultiNotificationMode(true);

            PushwooshFcmHelper.onMessageReceived(this, message);
        } else {
            super.onMessageReceived(message);
        }

    }
}
