/*
 * Forwards the reminder broadcast to PushIntentService by pointing the same intent at the service,
 * so its notification_type, question_id, uid and notification_id extras arrive unchanged.
 */
package com.lanvovia.services;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ReminderAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.setComponent(new ComponentName(context, PushIntentService.class));
        context.startService(intent);
    }
}
