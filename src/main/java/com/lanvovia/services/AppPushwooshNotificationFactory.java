/*
 * Lets the Pushwoosh library build each notification as usual, then logs a PushReceived analytics
 * event, marked as not a reminder, when the push's custom data carries an event id.
 */
package com.lanvovia.services;

import android.app.Notification;
import android.support.annotation.NonNull;

import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.pushwoosh.notification.PushMessage;
import com.pushwoosh.notification.PushwooshNotificationFactory;

import org.json.JSONObject;

public class AppPushwooshNotificationFactory extends PushwooshNotificationFactory {

    @Override
    public Notification onGenerateNotification(@NonNull PushMessage pushMessage) {
        // The notification is built before any parsing, so a push without an event id is still
        // shown and only the log is skipped.
        Notification notification = super.onGenerateNotification(pushMessage);

        String eventId = getEventIdFromPushMessage(pushMessage);
        if (eventId != null) {
            AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.PushReceived)
                    .addProperty(AmplitudeEventProperty.EventId, eventId)
                    .addProperty(AmplitudeEventProperty.ReminderPush, "False"));
        }

        return notification;
    }

    private String getEventIdFromPushMessage(PushMessage pushMessage) {
        try {
            // Custom data must be a JSON object holding an "event" object with a string "id". A
            // missing key, a wrong type or text that is not JSON all land in the catch and give
            // null.
            JSONObject data = new JSONObject(pushMessage.getCustomData());

            JSONObject event = data.getJSONObject("event");
            return event.getString("id");
        } catch (Exception e) {
            return null;
        }
    }

}
