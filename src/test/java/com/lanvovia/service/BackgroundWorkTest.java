/*
 * Drives the app through AppStart against its shared API server to check two timed behaviours of a
 * resumed screen. The maintenance test turns maintenance on at the server, launches, and expects
 * the maintenance screen with the server's message. It then turns maintenance off and checks that
 * a new launch lands on login and starts nothing else. The refresh test logs in, opens the app's
 * Room database directly and plants an already finished question. It then resumes a screen twice,
 * expecting challenges to be fetched and each planted question removed.
 */
package com.lanvovia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.os.Looper;
import android.widget.TextView;

import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.data.impl.db.ActiveQuestionRow;
import com.lanvovia.data.impl.db.LocalDbCache;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.stubserver.ApiStubServer;
import com.lanvovia.ui.auth.loginscreen.LoginActivity;
import com.lanvovia.ui.maintenance.MaintenanceActivity;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The timers a resumed screen runs: the maintenance poll and the background refreshes. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    /**
     * Called before any test so the server exists when the first one runs.
     */
    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    @Test
    public void maintenanceOnTheServerOpensTheMaintenanceScreenWithItsMessageAndOffLeavesTheAppAsItIs() throws Exception {
        ApiStubServer server = AppStart.server();
        server.setMaintenance(true, "Back at noon.");
        try {
            AppStart.launch();
            MaintenanceActivity maintenance = AppStart.awaitScreen(MaintenanceActivity.class);
            assertEquals("Back at noon.", ((TextView) maintenance.findViewById(R.id.message)).getText().toString());
        } finally {
            // Restored in finally so a failed assertion does not leave maintenance on for the
            // launch below or for other tests.
            server.setMaintenance(false, null);
        }
        assertTrue(AppStart.launch() instanceof LoginActivity);
        // Gives the maintenance poll time to run, then drains the main looper; a poll that still
        // saw maintenance would record another started activity.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Inserts a question whose only Date is a minute before now and lists it in the
     * future-question table too.
     */
    private static void expired(LocalDbCache db, String id) {
        db.questionDao().insert(new Question(id, "Over", false, null, null, null, false, false, null, "binary",
                null, null, new Date(System.currentTimeMillis() - 60000), null, null, null, null, null, null, "2", false, null));
        db.futureQuestionDao().insert(new ActiveQuestionRow(id, 0));
    }

    @Test
    public void aResumedScreenRefreshesChallengesAndRemovesExpiredQuestionsAgainWhenItComesBack() throws Exception {
        AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        // The test's own handle on the database of this name; main-thread queries are allowed
        // because the await conditions query it directly.
        LocalDbCache db = Room.databaseBuilder(app, LocalDbCache.class, "lanvovia_db").allowMainThreadQueries().build();
        expired(db, "old-1");

        ActivityController<MaintenanceActivity> screen = Robolectric.buildActivity(MaintenanceActivity.class).setup();
        // Both conditions must hold together: the challenge table has been filled and the planted
        // question is gone.
        AppStart.await(() -> !db.cndChallengeDao().getAll().isEmpty() && db.questionDao().find("old-1") == null);

        // Pausing and stopping, then planting a second expired question before resuming, shows the
        // cleanup runs again on resume and not only on first start.
        screen.pause().stop();
        expired(db, "old-2");
        screen.start().resume();
        AppStart.await(() -> db.questionDao().find("old-2") == null);
    }
}
