/*
 * Launches the app twice against a fresh ApiStubServer. Without a stored session, the login screen
 * must come first and its four buttons must be usable. After logIn, the launch must pass through
 * the splash screen to MainActivity, and the test checks the preference values and the fragment
 * that the first data load leaves behind.
 */
package com.lanvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.lanvovia.ui.auth.loginscreen.LoginActivity;
import com.lanvovia.ui.auth.splashcreen.SplashScreenActivity;
import com.lanvovia.ui.mainscreen.MainActivity;
import com.lanvovia.ui.questions.questionsstabscreen.QuestionTabsScreenFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start from the launcher, without and with a stored session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    @Test
    public void withoutSessionTheLoginScreenShowsItsButtons() {
        Activity shown = AppStart.launch();
        assertTrue(shown instanceof LoginActivity);
        // awaitScreen idles the looper with LoginActivity on top, so the buttons are checked after
        // posted layout work has run.
        AppStart.awaitScreen(LoginActivity.class);
        for (int id : new int[]{R.id.auth_login_button, R.id.auth_email_button, R.id.auth_twitter_button, R.id.auth_facebook_button}) {
            Button button = shown.findViewById(id);
            // Each button must be visible, enabled and labelled; findViewById returning null here
            // would fail with an exception.
            assertTrue(button.isShown() && button.isEnabled() && button.getText().length() > 0);
        }
    }

    @Test
    public void withSessionTheFirstDataLoadRunsAndTheMainScreenOpensOnTheFeed() throws Exception {
        // The seed user signs in through the app's own AuthenticationManager, which stores a
        // session that the launch then finds.
        AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);
        AppStart.launch();
        // The splash screen must show before the main screen, or awaitScreen fails after 30 s.
        AppStart.awaitScreen(SplashScreenActivity.class);
        MainActivity main = AppStart.awaitScreen(MainActivity.class);
        Context app = main.getApplicationContext();
        // init_app_data is read from the preference file named "null" and must be true once the
        // first data load has run.
        assertTrue(app.getSharedPreferences("null", Context.MODE_PRIVATE).getBoolean("init_app_data", false));
        // last_screen in cnd.preference must name the questions screen, the one the main activity
        // opened on.
        assertEquals("QUESTIONS_SCREEN", app.getSharedPreferences("cnd.preference", Context.MODE_PRIVATE).getString("last_screen", null));
        // The content container must hold the question tabs fragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof QuestionTabsScreenFragment);
    }
}
