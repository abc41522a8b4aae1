/*
 * Builds the Room database through DbModule's generated factory and checks that each DAO gives
 * back what it stores. The cases are feed rows that point at shared question rows, countries
 * replaced by key, a stored rating, per-user reminders, and statistics per user and per month.
 * Writes and direct reads run on one background executor. LiveData queries are read on the test
 * thread through LiveDataTestUtil.await, which runs the main looper.
 */
package com.lanvovia.data.impl.db;

import static com.lanvovia.data.LiveDataTestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.lanvovia.data.di.modules.DbModule;
import com.lanvovia.data.di.modules.DbModule_ProvideLocalDbFactory;
import com.lanvovia.domain.Country;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.ValuePair;
import com.lanvovia.domain.ratings.Ranking;
import com.lanvovia.domain.ratings.Rating;
import com.lanvovia.domain.ratings.UserChallengeRating;
import com.lanvovia.domain.statistics.MonthDetailStatistic;
import com.lanvovia.domain.statistics.SummaryStatistic;
import com.lanvovia.domain.statistics.UserChallengeStatistic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/** The database as DbModule builds it keeps what each cache writes and gives it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDbCacheTest {

    /**
     * Each test gets its own instance and database, built on the application context and closed
     * after the test.
     */
    private final LocalDbCache db = DbModule_ProvideLocalDbFactory.proxyProvideLocalDb(new DbModule(),
            RuntimeEnvironment.getApplication());
    /**
     * A single thread runs a test's disk work in the order it was submitted.
     */
    private final ExecutorService disk = Executors.newSingleThreadExecutor();

    /** Room refuses queries on the main thread, as the app's repositories know. */
    private <T> T onDisk(Callable<T> work) throws Exception {
        // get() blocks until the work ends and rethrows any failed assertion inside it wrapped in
        // an ExecutionException, so the test still fails.
        return disk.submit(work).get();
    }

    @After
    public void close() {
        // The database is closed before the executor shuts down, after all submitted work has
        // already been awaited.
        db.close();
        disk.shutdown();
    }

    private static Question question(String id, List<ValuePair> userAnswers) {
        // Only the id, the title and the user answers vary; every other constructor argument is
        // fixed.
        return new Question(id, "Q" + id, false, null, null, userAnswers, true, false, null, "binary", null, null,
                null, null, null, null, null, null, null, "ch1", false, null);
    }

    private static List<String> ids(List<Question> questions) {
        // Sorting the ids makes the checks independent of the order in which a DAO returns its
        // rows.
        return questions.stream().map(Question::getId).sorted().collect(Collectors.toList());
    }

    @Test
    public void questionsAreListedPerFeedAndLeaveEveryFeedWhenDeleted() throws Exception {
        onDisk(() -> {
            db.questionDao().insert(Arrays.asList(question("1", null),
                    question("2", Collections.singletonList(new ValuePair("a", "70"))), question("3", null)));
            // Questions 1 and 2 go to the future feed with 0 and 1 as their second values, and
            // question 3 goes to the past feed with 0.
            db.futureQuestionDao().insert(Arrays.asList(new ActiveQuestionRow("1", 0), new ActiveQuestionRow("2", 1)));
            db.pastQuestionDao().insert(new PastQuestionRow("3", 0));
            db.searchQuestionDao().insert(new SearchQuestion("2", 0));
            // Question 2 must come back as the last future id, and question 1 as the last one not
            // answered; 2 is the only question given a user answer.
            assertEquals("2", db.futureQuestionDao().getLastQuestionId());
            assertEquals("1", db.futureQuestionDao().getLastNotAnsweredQuestionId());
            assertEquals("3", db.pastQuestionDao().getLastNotAnsweredQuestionId());
            return null;
        });
        // Each feed's LiveData must list exactly the questions its rows point at.
        assertEquals(Arrays.asList("1", "2"), ids(await(db.futureQuestionDao().getQuestions(), list -> true)));
        assertEquals(Collections.singletonList("3"), ids(await(db.pastQuestionDao().getQuestions(), list -> true)));
        assertEquals(Collections.singletonList("2"), ids(await(db.searchQuestionDao().getQuestions(), list -> true)));

        onDisk(() -> {
            // Deleting question 2 must remove it from every feed: search, which held only 2, is
            // left with no last id, and the future feed falls back to 1.
            db.questionDao().delete("2");
            assertNull(db.searchQuestionDao().getLastQuestionId());
            assertEquals("1", db.futureQuestionDao().getLastQuestionId());
            // Question 3 can join the search feed while it is still listed in the past feed.
            db.searchQuestionDao().insert(new SearchQuestion("3", 1));
            assertEquals("3", db.searchQuestionDao().getLastNotAnsweredQuestionId());
            return null;
        });
    }

    @Test
    public void countriesRatingsAndRemindersAreReplacedByKey() throws Exception {
        onDisk(() -> {
            db.countryDao().insert(Arrays.asList(new Country("de", "Germany"), new Country("fr", "France")));
            // Inserting de again replaces the row with that id, so two countries remain.
            db.countryDao().insert(Collections.singletonList(new Country("de", "Deutschland")));
            List<Country> countries = new ArrayList<>(db.countryDao().selectAll());
            countries.sort((a, b) -> a.getId().compareTo(b.getId()));
            // Sorted by id, de comes before fr, so index 0 is the replaced row, which now reads
            // Deutschland.
            assertEquals("Deutschland", countries.get(0).getName());
            assertEquals(2, countries.size());

            db.cndRatingDao().insert(new UserChallengeRating("ch1", new Rating(10, 3), new Rating(40, 7),
                    Collections.singletonList(new Ranking("r1", 99, 1, null)), null));
            // Rank 3 and amount 99 must come back from the stored rating and its ranking list.
            UserChallengeRating rating = db.cndRatingDao().select().get(0);
            assertEquals(3, rating.getMonthUserRating().getRank());
            assertEquals(99, rating.getMonthRanking().get(0).getAmount());

            db.cndReminderDao().insert(Arrays.asList(new ReminderItem("q1", "u1", 1, 2),
                    new ReminderItem("q2", "u1", 1, 2), new ReminderItem("q1", "u2", 1, 2)));
            // Only the q1 reminder of u1 is deleted: q1 of u2 stays, and u1 keeps just q2.
            db.cndReminderDao().deleteReminder("q1", "u1");
            List<ReminderItem> reminders = db.cndReminderDao().getRemindersByUser("u1");
            assertEquals(1, reminders.size());
            assertEquals("q2", reminders.get(0).getQuestionId());
            return null;
        });
    }

    @Test
    public void statisticsAreReadBackPerUserAndPerMonthOfAChallenge() throws Exception {
        onDisk(() -> {
            // The statistics list and the value 5L are stored in one row for u1 and read back
            // through LiveData.
            db.cndStatDao().insert(new StatisticRepositoryRow("u1", Collections.singletonList(
                    new UserChallengeStatistic("ch1", new SummaryStatistic(1, 2, 3, 4), null, null)), 5L));
            db.cndStatDetailDao().insert(new StatisticDetailsRepositoryRow(null, "ch1", Collections.singletonList(
                    new MonthDetailStatistic("e1", "BTC", null, "2018-05-01", 12, false, "ch1", "u1"))));
            return null;
        });
        StatisticRepositoryRow stats = await(db.cndStatDao().select("u1"), row -> true);
        assertEquals(5L, stats.getLastUpdated());
        assertEquals(3, stats.getStatistics().get(0).getMonthlySummary().getPoints());
        // The details row was written with a null first argument and must be found under "ALL"
        // together with ch1.
        StatisticDetailsRepositoryRow details = await(db.cndStatDetailDao().select("ALL", "ch1"), row -> true);
        assertEquals(12, details.getStatistics().get(0).getNumberOfPoints());
    }
}
