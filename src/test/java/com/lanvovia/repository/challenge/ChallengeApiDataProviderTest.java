package com.lanvovia.repository.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaServerAuthentificator;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.stubserver.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/** Taking part in a challenge with a friend's referral code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChallengeApiDataProviderTest {
    private ApiStubServer server;
    private SharedPreferenceSessionLiveData sessions;

    @Before
    public void setUp() {
        server = ApiStubServer.start();
        ComponentBuilder.buildComponent(RuntimeEnvironment.getApplication(), false);
        sessions = new SharedPreferenceSessionLiveData(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void logIn(String email, String password) throws IOException {
        Session session = new LanvoviaServerAuthentificator().signInByEmail2(email, password);
        sessions.saveSession(session);
    }

    @Test
    public void aChallengeIsJoinedOnlyWithTheCodeOfAnotherParticipant() throws IOException {
        logIn("anna@example.com", "anna-pass-2024");
        ChallengeApiDataProvider provider = new ChallengeApiDataProvider();
        String annasCode = provider.load().get(1).getReferrerCode();
        logIn("chloe@example.com", "chloe-pass-2024");
        List<Challenge> challenges = provider.load();
        assertTrue(challenges.get(0).isParticipating());
        assertFalse(challenges.get(1).isParticipating());
        try {
            provider.participate("2", Collections.singletonMap("referral_code", "NOSUCHCODE"));
            fail();
        } catch (IOException e) {
            assertEquals("Unknown referral code.", e.getMessage());
        }

        Challenge joined = provider.participate("2", Collections.singletonMap("referral_code", annasCode));

        assertTrue(joined.isParticipating());
        assertNotNull(joined.getReferrerCode());
    }
}
