/*
 * Turns a reminder intent, delivered by ReminderAlarmReceiver, into a local notification for one
 * question and logs it as a reminder push. The constructor injects dependencies and builds the
 * session reader that onHandleIntent uses first, to skip work when no session is stored.
 * onHandleIntent then loads the question and its challenge, makes sure the channel exists, builds
 * a notification whose tap opens QuestionCardActivity with the question, posts it under the
 * intent's id and logs PushReceived. createNotificationChannel is public and static and creates
 * the channel only when it is absent.
 */
package com.lanvovia.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.lanvovia.LanvoviaApp;
import com.lanvovia.R;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.data.questions.QuestionRepository;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeEventProperty;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.ui.questions.cardscreen.QuestionCardActivity;

import javax.inject.Inject;

public class PushIntentService extends IntentService {
    /**
     * Used both to create the channel and for every builder, so both must keep the same value.
     */
    public static final String CHANNEL_ID = "com.lanvovia";
    public static final String DEFAULT_CHANNEL_NAME = "fcm_default_channel";
    @Inject
    QuestionRepository repository;
    @Inject
    ChallengeStorage challengeStorage;
    @Inject
    AuthenticationManager authenticationManager;
    @Inject
    Context context;
    private SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData;

    public PushIntentService() {
        super("com.lanvovia.services.PushIntentService");

        // Injection has to run before the next line, because SharedPreferenceSessionLiveData reads
        // the injected context.
        LanvoviaApp.getAppComponent().inject(this);
        sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(context);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // No stored session: the user is not logged in
        if (sharedPreferenceSessionLiveData.getValueFromPreferences() == null) {
            return;
        }

        // Expected extras: notification_type, question_id, uid and notification_id; the id is the
        // one ReminderProvider cancels when the reminder is turned off.
        String type = intent.getStringExtra("notification_type");
        String questionId = intent.getStringExtra("question_id");
        String from = intent.getStringExtra("uid");
        // A missing id defaults to 0, so reminders sent without one share a slot and replace each
        // other.
        int notificationId = intent.getIntExtra("notification_id", 0);

        String title = null;
        // Only the "reminder" type gets a title; other types leave it null and the notification
        // shows just the question text.
        if ("reminder".equals(type)) {
            title = getString(R.string.Helpersreminder_push_title);
        }

        Question question = null;

        // If loadQuestion throws or returns null, question stays null and the method returns
        // below. If only the challenge lookup fails, the notification is still posted without a
        // challenge.
        try {
            question = repository.loadQuestion(questionId);
            if (question.getChallenge() == null) {
                question.setChallenge(challengeStorage.findById(question.getChallengeId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (question == null) return;

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // On Android O and later a notification posted to a channel that does not exist is not
        // shown, so the channel is ensured first.
        createNotificationChannel((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // The title doubles as the summary, and the question's title is the body text.
        NotificationCompat.Builder notificationBuilder = createNotificationBuilder(null, title, question.getTitle());

        Intent notificationIntent = new Intent(context, QuestionCardActivity.class);
        notificationIntent.putExtra("QUESTION", question);
        notificationIntent.putExtra("from", "reminder");
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // questionId.hashCode() serves as request code, so a second reminder for the same question
        // updates its intent through FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, questionId.hashCode(), notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(pendingIntent);
        final Notification notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);

        AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.PushReceived)
                .addProperty(AmplitudeEventProperty.EventId, question.getId())
                .addProperty(AmplitudeEventProperty.ReminderPush, "True"));
    }

    /**
     * Uses the summary as both the collapsed and the expanded title, and the text as the body.
     * Every reminder goes into the group "lanvovia.reminder", and auto-cancel removes a
     * notification when it is tapped.
     */
    private NotificationCompat.Builder createNotificationBuilder(Question question, String summary, String text) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(text);
        bigTextStyle.setBigContentTitle(summary);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(summary)
                        .setContentText(text)
                        .setColor(Color.BLACK)
                        .setSound(defaultSoundUri)
                        .setGroup("lanvovia.reminder")
                        .setStyle(bigTextStyle)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(true);

        return builder;
    }

    /**
     * Does nothing below Android O, where channels don't exist. It also does nothing when the
     * channel already exists, so repeated calls are harmless.
     */
    public static void createNotificationChannel(NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        DEFAULT_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT);

                channel.enableLights(true);

                // Hides these notifications on the lock screen.
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.setDescription("Notificate user about new question, results of voting, news.");

                manager.createNotificationChannel(channel);
            }
        }
    }
}
