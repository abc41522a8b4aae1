package com.lanvovia.data.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaServerAuthentificator;
import com.lanvovia.domain.questions.Filter;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.QuestionAnswer;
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

/** The active and past feeds of a logged-in user: paging, status, challenge and search filters, a forecast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CndQuestionProviderTest {
    private static final String[] ALL_CHALLENGES = new String[0];
    private ApiStubServer server;
    private CndQuestionProvider provider;

    @Before
    public void setUp() throws IOException {
        server = ApiStubServer.start();
        ComponentBuilder.buildComponent(RuntimeEnvironment.getApplication(), false);
        new SharedPreferenceSessionLiveData(RuntimeEnvironment.getApplication()).saveSession(
                new LanvoviaServerAuthentificator().signInByEmail2("anna@example.com", "anna-pass-2024"));
        provider = new CndQuestionProvider();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theActiveFeedPagesByFiveAndAForecastLeavesTheNotAnsweredList() throws IOException {
        Filter all = new Filter(Filter.QuestionState.ALL, ALL_CHALLENGES, Filter.Sort.CREATED_DATE);
        List<Question> first = provider.loadQuestions(all, null, null, null, false);
        List<Question> next = provider.loadQuestions(all, null, first.get(4).getId(), null, false);
        assertEquals(5, first.size());
        assertEquals(4, next.size());
        assertTrue(first.get(4).getFinishForecastDate().before(next.get(0).getFinishForecastDate()));

        Question answered = provider.forecast(new QuestionAnswer(null, null, null, 2049.5, null, null, null, null, null, 12), "102");

        assertEquals("2049.5", answered.getUserAnswers().get(0).getValue());
        Filter notAnswered = new Filter(Filter.QuestionState.NOT_ANSWERED, ALL_CHALLENGES, Filter.Sort.CREATED_DATE);
        for (Question question : provider.loadQuestions(notAnswered, null, null, null, false)) {
            assertNull(question.getUserAnswers());
        }
    }

    @Test
    public void thePastFeedFiltersByResultChallengeAndSearchText() throws IOException {
        Filter accurate = new Filter(Filter.QuestionState.ACCURATE, new String[] {"1"}, Filter.Sort.RESULT_DATE);
        List<Question> accurateInMarkets = provider.loadQuestions(accurate, null, null, null, true);
        for (Question question : accurateInMarkets) {
            assertTrue(question.getPoints() > 0);
            assertNotNull(question.getRightAnswers());
        }
        assertEquals(List.of("201", "202", "203", "207"), ids(accurateInMarkets));

        Filter inaccurate = new Filter(Filter.QuestionState.INACCURATE, ALL_CHALLENGES, Filter.Sort.RESULT_DATE);
        assertEquals(List.of("204"), ids(provider.loadQuestions(inaccurate, null, null, null, true)));
        Filter all = new Filter(Filter.QuestionState.ALL, ALL_CHALLENGES, Filter.Sort.RESULT_DATE);
        assertEquals(List.of("202"), ids(provider.loadQuestions(all, "gold", null, null, true)));
    }

    private static List<String> ids(List<Question> questions) {
        List<String> ids = new ArrayList<>();
        for (Question question : questions) ids.add(question.getId());
        return ids;
    }
}
