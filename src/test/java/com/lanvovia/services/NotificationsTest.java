/*
 * Checks the two ways a notification reaches the user, and that each one opens the question card.
 * The push test builds a messaging event intent with the push extras, including a JSON payload
 * naming event 101. It starts FirebaseMessagingRouterService with it and expects one notification
 * whose text is the push title. The reminder test schedules a reminder through ReminderProvider,
 * fires the scheduled alarm and runs the service it starts, then expects the reminder
 * notification. Turning that reminder off must clear it. Both tests follow the notification's
 * content intent and compare the card's QUESTION extra with 101.
 */
package com.lanvovia.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.lanvovia.AppStart;
import com.lanvovia.data.service.ReminderProvider;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.questions.cardscreen.QuestionCardActivity;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push from the push service and a reminder from its alarm, each shown and opened on the question's card. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Called before any test so the server is up for the logins below.
     */
    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    /**
     * Robolectric's shadow of the system NotificationManager, which records the posted
     * notifications.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Opens the notification and follows it to the card, which must show the given question. */
    private static void openOnCard(Notification notification, String questionId) throws Exception {
        // Sending the content PendingIntent is what a tap does; the activity it starts is recorded
        // by the application shadow, which the next check peeks at.
        notification.contentIntent.send();
        AppStart.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        QuestionCardActivity card = AppStart.awaitScreen(QuestionCardActivity.class);
        // The card gets the question as a serializable extra, so its id shows which question was
        // opened.
        assertEquals(questionId, ((Question) card.getIntent().getSerializableExtra("QUESTION")).getId());
    }

    @Test
    public void aPushwooshPushIsShownAndOpensTheQuestionsCard() throws Exception {
        AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);
        // The title extra is what the notification must show as its text, and the event id inside
        // the JSON of the u extra is the question the card must open.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("pw_msg", "1").putExtra("header", "New question").putExtra("title", "Gold at noon?")
                .putExtra("u", "{\"event\":{\"id\":\"101\"}}");
        // create then startCommand delivers the intent the way the system would start the service.
        Robolectric.buildService(FirebaseMessagingRouterService.class, push).create().startCommand(0, 1);

        assertEquals(1, notifications().size());
        Notification shown = notifications().getAllNotifications().get(0);
        assertEquals("Gold at noon?", shown.extras.getString(Notification.EXTRA_TEXT));
        openOnCard(shown, "101");
    }

    @Test
    public void theReminderAlarmPostsTheReminderWhichOpensTheCardAndGoesWhenTurnedOff() throws Exception {
        AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        ReminderProvider reminders = new ReminderProvider();
        // An end time one hour ahead, passed unchanged to both remind calls.
        Date finish = new Date(System.currentTimeMillis() + 3600000);
        reminders.remind("101", true, new Intent(app, ReminderAlarmReceiver.class), finish);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // remind may schedule after it returns, so the condition keeps checking the alarm shadow
        // instead of reading it once.
        AppStart.await(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);

        // Fires the alarm's PendingIntent by hand, since Robolectric's alarm manager only records
        // alarms.
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        AppStart.await(() -> shadowOf(app).peekNextStartedService() != null);
        // getNextStartedService consumes the recorded intent, unlike the peek used in the wait.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), started.getComponent().getClassName());
        // The started service is built and run by hand, because Robolectric records a started
        // service without running it.
        Robolectric.buildService(PushIntentService.class, started).create().startCommand(0, 1);
        AppStart.await(() -> notifications().size() == 1);
        Notification shown = notifications().getAllNotifications().get(0);
        // The title is compared with the app's reminder string, so the check follows the
        // resources.
        assertEquals(app.getString(com.lanvovia.R.string.Helpersreminder_push_title), shown.extras.getString(Notification.EXTRA_TITLE));
        openOnCard(shown, "101");

        // Passing false turns the reminder off, and the notification already shown must be
        // removed.
        reminders.remind("101", false, new Intent(app, ReminderAlarmReceiver.class), finish);
        AppStart.await(() -> notifications().size() == 0);
    }
}
