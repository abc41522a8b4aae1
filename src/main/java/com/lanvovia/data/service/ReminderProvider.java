/*
 * Turns reminders on or off for the signed-in user's questions and caches that user's reminder
 * rows in memory. setupReminderList and remind return early when shared preferences hold no
 * session, then do their DAO and system-service work on the injected cached pool so callers do not
 * block. remind keeps the question table, the reminder table, AlarmManager and the notification
 * tray in step and reports success through reminderLiveData. setupReminderList rebuilds the cached
 * list from ReminderDao.
 */
package com.lanvovia.data.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.lanvovia.data.LoadingData;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.db.ActiveQuestionDao;
import com.lanvovia.data.impl.db.QuestionDao;
import com.lanvovia.data.impl.db.ReminderDao;
import com.lanvovia.data.impl.db.ReminderItem;
import com.lanvovia_old2.data.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;

import javax.inject.Inject;
import javax.inject.Named;

public class ReminderProvider {

    /**
     * Receives one success post per completed remind call; failures post nothing.
     */
    private final MutableLiveData<LoadingData<Reminder>> reminderLiveData;
    /**
     * Keyed by user id; setupReminderList clears it when it sees a user not yet in the map,
     * dropping the previous user's rows.
     */
    private final Map<String, List<ReminderItem>> userReminders;
    private ScheduledFuture futureTask;
    private SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData;

    @Inject
    @Named("CachedThreadPool")
    ExecutorService executor;

    @Inject
    ReminderDao reminderDao;

    @Inject
    QuestionDao questionDao;

    @Inject
    ActiveQuestionDao activeQuestionDao;

    @Inject
    Context context;

    public ReminderProvider() {
        ComponentBuilder.getComponent().inject(this);
        reminderLiveData = new MutableLiveData<>();
        userReminders = new HashMap<String, List<ReminderItem>>();
        sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(context);
    }

    public void setupReminderList(){
        if (sharedPreferenceSessionLiveData.getValueFromPreferences() == null)
            return;
        String uid = sharedPreferenceSessionLiveData.getValueFromPreferences().getUser().getId();
        synchronized (userReminders) {
            // The clear runs on the calling thread, so other users' rows are gone before the async
            // reload fills this user's list.
            if (!userReminders.containsKey(uid))
                userReminders.clear();
        }
        // The map is a plain HashMap mutated on a pool thread, so every access holds its lock.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Runs outside the lock so the DAO query does not block other access to the map.
                List<ReminderItem> reminderItemList = reminderDao.getRemindersByUser(uid);
                synchronized (userReminders) {
                    List<ReminderItem> userReminderList = userReminders.get(uid);
                    if (userReminderList == null) {
                        userReminderList = new ArrayList<>();
                        userReminders.put(uid, userReminderList);
                    }
                    // Replaces the cached rows, so repeated calls for the same user do not add
                    // the DB rows again.
                    userReminderList.clear();
                    userReminderList.addAll(reminderItemList);
                }
            }
        });
    }

    public void remind(final @NonNull String questionId, final boolean isEnable, Intent intent , final Date finishForecastDate) {
        if (sharedPreferenceSessionLiveData.getValueFromPreferences() == null)
            return;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The session is read again on the pool thread. If it was removed after the
                    // early check, the exception lands in the catch below and nothing is posted.
                    String uid = sharedPreferenceSessionLiveData.getValueFromPreferences().getUser().getId();
                    // A given question and user always give the same id; for example, "q1" and
                    // "u7" always hash "q1_u7". The notification id and PendingIntent request code
                    // set when enabling are therefore found again when disabling.
                    final int id = String.format("%s_%s", questionId, uid).hashCode();

                    // These extras are written into the caller's Intent object itself, and
                    // FLAG_UPDATE_CURRENT below replaces the extras of an existing matching
                    // PendingIntent with them.
                    intent.putExtra("notification_type", "reminder");
                    intent.putExtra("question_id", questionId);
                    intent.putExtra("uid", uid);
                    intent.putExtra("notification_id", id);
                    intent.putExtra("question_finish_timestamp", finishForecastDate.getTime());

                    PendingIntent pendingIntent = PendingIntent.getBroadcast(
                            context, id, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // Disabling clears the question's reminder owner and its row, then cancels any
                    // shown notification and the pending alarm. AlarmManager.cancel matches the
                    // earlier PendingIntent when the intents' action, data and component match,
                    // ignoring extras.
                    if (!isEnable) {
                        questionDao.updateReminder(null, questionId);
                        reminderDao.deleteReminder(questionId, uid);
                        notificationManager.cancel(id);
                        alarmManager.cancel(pendingIntent);

                    } else {
                        questionDao.updateReminder(uid, questionId);

                        long creationTimestamp = new Date().getTime();
                        // fire 30 minutes before forecasting closes
                        long reminderTimestamp = finishForecastDate.getTime() - 30 * 60 * 1000;
                        ReminderItem reminderItem = new ReminderItem(questionId, uid, creationTimestamp, reminderTimestamp);
                        reminderDao.insert(reminderItem);

                        // From Android M, setExactAndAllowWhileIdle lets the alarm fire during
                        // Doze; older versions use setExact.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, reminderTimestamp, pendingIntent);
                        } else {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminderTimestamp, pendingIntent);
                        }
                    }
                    // Posted for both branches and carries the requested state, not a value read
                    // back from storage.
                    LoadingData<Reminder> reminderData = LoadingData.success(new Reminder(questionId, isEnable));
                    reminderLiveData.postValue(reminderData);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public void cancelReminder(@NonNull String question_id) {
    }

    private NotificationCompat.Builder buildNotification(String title, String content, String description, PendingIntent contentIntent) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "com.lanvovia")
                        .setSmallIcon(R.drawable.ic_launcher_round)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setSound(soundUri)
                        .setGroup("Lanvovia reminder")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText("Much longer text that cannot fit one line 2..."))
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true);

        return mBuilder;
    }
}
