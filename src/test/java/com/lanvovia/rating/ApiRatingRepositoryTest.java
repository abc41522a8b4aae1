package com.lanvovia.rating;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaServerAuthentificator;
import com.lanvovia.domain.ratings.UserChallengeRating;
import com.lanvovia.stubserver.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The top of each challenge with the current user's own place. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRatingRepositoryTest {
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start();
        ComponentBuilder.buildComponent(RuntimeEnvironment.getApplication(), false);
        new SharedPreferenceSessionLiveData(RuntimeEnvironment.getApplication()).saveSession(
                new LanvoviaServerAuthentificator().signInByEmail2("chloe@example.com", "chloe-pass-2024"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theRatingsRankTheUsersByPointsWithTheCurrentUser() throws Exception {
        UserChallengeRating cup = new ApiRatingRepository().getRatings(true).get(2);

        assertEquals("3", cup.getChallengeId());
        assertEquals("Ben", cup.getAllTimeRanking().get(0).getUser().getFirstName());
        assertEquals(2, cup.getAllTimeUserRating().getRank());
        assertEquals(-3, cup.getAllTimeUserRating().getAmount());
    }
}
