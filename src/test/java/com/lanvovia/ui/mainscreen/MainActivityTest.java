/*
 * Logs in, launches the app and, once MainActivity is up, checks its drawer list. The first row
 * shows the signed-in user's full name. The next four rows each swap the content fragment. The
 * rows after the first seven list every challenge in seed.json with its prize and countdown. row()
 * forces the RecyclerView to lay out a given position before its view is read, rowTitled()
 * searches challenge rows by title, and text() reads a TextView from a row; clicking a challenge
 * row is expected to start ChallengeActivity with that challenge.
 */
package com.lanvovia.ui.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.User;
import com.lanvovia.stubserver.ApiStubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.ui.challenge.ChallengeActivity;
import com.lanvovia.ui.questions.questionsstabscreen.QuestionTabsScreenFragment;
import com.lanvovia.ui.rating.RatingFragment;
import com.lanvovia.ui.settings.commonsettingsscreen.CommonSettingsFragment;
import com.lanvovia.ui.statistic.StatFragment;

import java.io.InputStreamReader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawer of the main screen, reached from the launcher with a stored session. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Makes sure the server is up before the login below.
     */
    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    @Test
    public void drawerShowsTheUserOpensEachSectionAndListsTheServersChallenges() throws Exception {
        AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);
        AppStart.launch();
        MainActivity main = AppStart.awaitScreen(MainActivity.class);
        final RecyclerView menu = main.findViewById(R.id.menu_list);
        User user = new SharedPreferenceSessionLiveData(main).getValueFromPreferences().getUser();
        // The header row can bind before the user's name is available, so the test waits for the
        // name rather than asserting at once.
        AppStart.await(() -> user.getFullName().equals(text(row(menu, 0), R.id.text)));

        // Menu rows 1 to 4, in this order, must each put the matching fragment into R.id.content.
        Class<?>[] sections = {QuestionTabsScreenFragment.class, RatingFragment.class, StatFragment.class, CommonSettingsFragment.class};
        for (int i = 0; i < sections.length; i++) {
            row(menu, i + 1).performClick();
            // Idling lets the fragment transaction commit before findFragmentById reads it.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
            assertTrue(sections[i].isInstance(shown));
        }

        // Reads the challenges listed in seed.json, loaded as a resource beside ApiStubServer, as
        // the list the menu is expected to show.
        JsonArray seed = new JsonParser().parse(new InputStreamReader(ApiStubServer.class.getResourceAsStream("seed.json")))
                .getAsJsonObject().getAsJsonArray("challenges");
        // The list is complete once it holds seven rows plus one per seed challenge, e.g. 10 rows
        // for 3 challenges; the wait covers the challenges arriving from the server.
        AppStart.await(() -> menu.getAdapter().getItemCount() == 7 + seed.size());
        for (JsonElement element : seed) {
            JsonObject challenge = element.getAsJsonObject();
            View row = rowTitled(menu, challenge.get("title").getAsString());
            assertEquals(challenge.get("prize").getAsString(), text(row, R.id.text3));
            // Expected countdown as a regex: a base challenge shows nothing, an ended one
            // (end_days below zero) shows Finished, and any other a day count such as 12 days
            // left.
            String countdown = challenge.get("is_base").getAsBoolean() ? "" : challenge.get("end_days").getAsInt() < 0 ? "Finished" : "\\d+ days left";
            // A hidden text2 counts as empty, so a base challenge passes only when its countdown
            // is hidden or blank; the assert message carries the actual text for a failure.
            assertTrue(text(row, R.id.text2), (row.findViewById(R.id.text2).getVisibility() == View.VISIBLE ? text(row, R.id.text2) : "").matches(countdown));
        }
        // The row titled Sports and Culture is expected to open the challenge with id 2.
        rowTitled(menu, "Sports and Culture").performClick();
        // The started intent is taken from the application's shadow rather than from
        // MainActivity's.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChallengeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", ((Challenge) opened.getSerializableExtra("challenge")).getId());
    }

    /**
     * Searches only positions from 7 on, the challenge rows, comparing R.id.text1; fails the test
     * when no row matches.
     */
    private static View rowTitled(RecyclerView menu, String title) {
        for (int position = 7; position < menu.getAdapter().getItemCount(); position++) {
            View row = row(menu, position);
            if (title.equals(text(row, R.id.text1))) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Scrolls to the position, then measures and lays the list out at its current size and idles,
     * so a holder for that position can exist before it is looked up.
     */
    private static View row(RecyclerView menu, int position) {
        menu.scrollToPosition(position);
        menu.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(menu.getHeight(), View.MeasureSpec.EXACTLY));
        menu.layout(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(position);
        // With no holder the RecyclerView itself is returned, so lookups by id then find nothing
        // instead of throwing on null.
        return holder == null ? menu : holder.itemView;
    }

    /**
     * Returns null when the row has no such view, e.g. after row() fell back to the RecyclerView.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null ? null : String.valueOf(view.getText());
    }
}
