/*
 * Runs the network authenticator and CndAccountService against a fresh ApiStubServer for each
 * test, with the session kept in shared preferences through SharedPreferenceSessionLiveData. One
 * test signs in, saves the session and expires the server's access tokens. It then checks that
 * loading the user still works and stores a new access token. The other test saves unknown tokens
 * and checks that loading the user fails and clears the stored session.
 */
package com.lanvovia.data.impl.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.User;
import com.lanvovia.stubserver.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

/** A refused sign-up, the refresh of an expired token and the current user, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanvoviaServerAuthentificatorTest {
    private ApiStubServer server;
    private SharedPreferenceSessionLiveData sessions;

    @Before
    public void setUp() {
        server = ApiStubServer.start();
        // The component is rebuilt after the server starts, so each test's network code is set up
        // while that test's server is running.
        ComponentBuilder.buildComponent(RuntimeEnvironment.getApplication(), false);
        sessions = new SharedPreferenceSessionLiveData(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTakenEmailCantSignUpAndAnExpiredTokenIsRefreshedForTheCurrentUser() throws IOException {
        LanvoviaServerAuthentificator authentificator = new LanvoviaServerAuthentificator();
        try {
            // The seed user's email is taken, so signUp2 must throw with the server's message.
            authentificator.signUp2("anna@example.com", "other-pass-8", "Anna", "Berg", "IT");
            fail();
        } catch (IOException e) {
            assertEquals("A user with this email already exists.", e.getMessage());
        }
        Session session = authentificator.signInByEmail2("anna@example.com", "anna-pass-2024");
        sessions.saveSession(session);
        // After expiry the saved access token is refused; loadUser must still return the user, so
        // the refresh token has to be used.
        server.expireAccessTokens();

        User user = new CndAccountService().loadUser();

        assertEquals("Anna", user.getFirstName());
        assertEquals("Germany", user.getCountry().getName());
        // A successful refresh must have stored a different access token than the one that was
        // signed in with.
        assertNotEquals(session.getAccessToken(), sessions.getValueFromPreferences().getAccessToken());
    }

    @Test
    public void anUnknownRefreshTokenEndsTheSession() {
        // Neither token is known to the server, so no refresh can succeed and loading the user
        // fails.
        sessions.saveSession(new Session("stale-access", null, "stale-refresh"));
        try {
            new CndAccountService().loadUser();
            fail();
        } catch (IOException e) {
            // The failed refresh must also remove the stored session.
            assertNull(sessions.getValueFromPreferences());
        }
    }
}
