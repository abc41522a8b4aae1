/*
 * Covers the newsletter choice shown to a new social user. The test hands the login presenter a
 * provider name and token as if the provider's login had returned. It expects the subscribe screen
 * with that provider in its intent, taps next, and expects the splash screen. awaitServerUser,
 * which the sign-up test also uses, reads the current user from the server with the saved access
 * token. It repeats until the user's email notification setting equals the value asked for.
 */
package com.lanvovia.ui.auth.subscribescreen;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.ui.auth.loginscreen.LoginActivity;
import com.lanvovia.ui.auth.splashcreen.SplashScreenActivity;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new social user's newsletter choice, after the provider's token comes back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {

    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    /** The signed-in user as the stand-in server holds it, once its email subscription is the one given. */
    public static JsonObject awaitServerUser(boolean emailNotifications) throws Exception {
        // One-element array so the lambda can keep the last user it read for the return.
        JsonObject[] user = new JsonObject[1];
        AppStart.await(() -> {
            try {
                HttpURLConnection get = (HttpURLConnection) new URL(AppStart.server().baseUrl() + "auth/current_user").openConnection();
                // Uses the access token of the session saved in preferences, so it reads whoever
                // is signed in at that moment.
                get.setRequestProperty("Authorization", "Bearer " + new SharedPreferenceSessionLiveData(
                        RuntimeEnvironment.getApplication()).getValueFromPreferences().getAccessToken());
                user[0] = new JsonParser().parse(new InputStreamReader(get.getInputStream())).getAsJsonObject();
            } catch (Exception e) {
                // A request or parse failure fails the test rather than being retried.
                throw new AssertionError(e);
            }
            // True only once the setting matches, so a save still in flight is waited for.
            return user[0].getAsJsonObject("settings").get("email_notifications").getAsBoolean() == emailNotifications;
        });
        return user[0];
    }

    @Test
    public void aNewFacebookUserSavesTheChoiceAndGoesOnToTheSplash() throws Exception {
        LoginActivity login = (LoginActivity) AppStart.launch();
        login.getPresenter().setSocialCredentials("facebook", "fb-token-of-a-new-user");
        SubscribeActivity screen = AppStart.awaitScreen(SubscribeActivity.class);
        assertEquals("facebook", screen.getIntent().getStringExtra("provider"));
        screen.findViewById(R.id.subscribe_next_button).performClick();
        AppStart.awaitScreen(SplashScreenActivity.class);
        // Tapping next without changing the choice must leave email notifications off on the
        // server.
        awaitServerUser(false);
    }
}
