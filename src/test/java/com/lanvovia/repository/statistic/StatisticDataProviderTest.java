package com.lanvovia.repository.statistic;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaServerAuthentificator;
import com.lanvovia.domain.statistics.HistorySummary;
import com.lanvovia.domain.statistics.MonthDetailStatistic;
import com.lanvovia.domain.statistics.UserChallengeStatistic;
import com.lanvovia.repository.statisticdetails.StatisticDetailsDataProvider;
import com.lanvovia.stubserver.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A user's statistics per challenge, and the forecasts behind one month of its history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticDataProviderTest {
    private ApiStubServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiStubServer.start();
        ComponentBuilder.buildComponent(RuntimeEnvironment.getApplication(), false);
        new SharedPreferenceSessionLiveData(RuntimeEnvironment.getApplication()).saveSession(
                new LanvoviaServerAuthentificator().signInByEmail2("anna@example.com", "anna-pass-2024"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMonthOfTheHistoryListsTheForecastsThatMakeItsPoints() throws Exception {
        UserChallengeStatistic markets = new StatisticDataProvider().get("1").getStatistics().get(0);
        assertEquals("1", markets.getChallengeId());
        assertEquals(4, markets.getOverallSummary().getPredictions());
        assertEquals(31, markets.getOverallSummary().getPoints());
        HistorySummary month = markets.getHistory().get(0);

        // The month goes as StatPresenter hands it to the details screen.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(month.getDate());
        int points = 0;
        for (MonthDetailStatistic forecast : new StatisticDetailsDataProvider().get(date, "1").getStatistics()) {
            assertEquals(date.substring(0, 7), forecast.getDate().substring(0, 7));
            points += forecast.getNumberOfPoints();
        }
        assertEquals(month.getPoints(), points);
    }
}
