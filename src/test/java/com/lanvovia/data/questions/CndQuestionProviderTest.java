/*
 * Runs CndQuestionProvider against an API server started for each test. Before the provider is
 * made, the dependency component is built and a session from an email sign-in against that server
 * is saved in preferences. The test loads the past feed twice, both times sorted by result date.
 * The first load keeps accurate answers in one challenge and the second keeps inaccurate answers
 * with an empty challenge list. It compares the question ids returned, in order.
 */
package com.lanvovia.data.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaServerAuthentificator;
import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.stubserver.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The past feed of a logged-in user filtered by result and challenge, which no screen test chooses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CndQuestionProviderTest {
    private static final String[] ALL_CHALLENGES = new String[0];
    private ApiStubServer server;
    private CndQuestionProvider provider;

    @Before
    public void setUp() throws IOException {
        server = ApiStubServer.start();
        // Builds the dependency component with the application before the session store and the
        // provider below are created.
        ComponentBuilder.buildComponent(RuntimeEnvironment.getApplication(), false);
        // signInByEmail2 returns the Session that saveSession stores, so this test's later
        // requests go out as that user.
        new SharedPreferenceSessionLiveData(RuntimeEnvironment.getApplication()).saveSession(
                new LanvoviaServerAuthentificator().signInByEmail2("anna@example.com", "anna-pass-2024"));
        provider = new CndQuestionProvider();
    }

    @After
    public void tearDown() {
        // Stops the server after every test, including a failing one, since @After still runs.
        server.stop();
    }

    @Test
    public void thePastFeedFiltersByResultAndChallenge() throws IOException {
        Filter accurate = new Filter(Filter.QuestionState.ACCURATE, new String[] {"1"}, Filter.Sort.RESULT_DATE);
        List<Question> accurateInMarkets = provider.loadQuestions(accurate, null, null, null, true);
        // Each accurate question must carry positive points and a right-answer list, not just the
        // right id.
        for (Question question : accurateInMarkets) {
            assertTrue(question.getPoints() > 0);
            assertNotNull(question.getRightAnswers());
        }
        // The ids must match exactly and in this order, the order the result-date sort produces.
        assertEquals(List.of("201", "202", "203", "207"), ids(accurateInMarkets));

        Filter inaccurate = new Filter(Filter.QuestionState.INACCURATE, ALL_CHALLENGES, Filter.Sort.RESULT_DATE);
        assertEquals(List.of("204"), ids(provider.loadQuestions(inaccurate, null, null, null, true)));
    }

    /**
     * Maps questions to their ids in list order, so the equality checks also test ordering.
     */
    private static List<String> ids(List<Question> questions) {
        List<String> ids = new ArrayList<>();
        for (Question question : questions) ids.add(question.getId());
        return ids;
    }
}
