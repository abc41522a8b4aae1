/*
 * Checks the ratings screen, opened from the drawer as the seed account, against what
 * ApiRatingRepository returns: one tab per challenge, the ranked rows and the user's own row, the
 * toggle between this month and all time, a refresh after new forecasts, and taps that open the
 * statistics screen. Rows on screen and rows from the repository are both turned into "rank name
 * points" strings, so each check compares two lists of the same form. tab selects a challenge's
 * page and lays it out before anything is read, since rows exist as RecyclerView children only
 * after layout.
 */
package com.lanvovia.ui.rating;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.domain.ratings.Ranking;
import com.lanvovia.domain.ratings.Rating;
import com.lanvovia.domain.ratings.UserChallengeRating;
import com.lanvovia.rating.ApiRatingRepository;
import com.lanvovia.ui.challenge.ChallengeActivityTest;
import com.lanvovia.ui.mainscreen.MainActivity;
import com.lanvovia.ui.rating.adapters.RatingTabPagerAdapter;
import com.lanvovia.ui.statistic.UserStatActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ratings, opened from the drawer's Ratings item of the main screen, as the seed user Anna Berg. */
@RunWith(RobolectricTestRunner.class)
public class RatingFragmentTest {

    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    @Test
    public void oneTabPerChallengeWithTheRowsAsTheServerRankedThemAndTheUsersOwnRow() throws Exception {
        ViewPager pager = open();
        // Fetched here and used as the expected data for the tab count and for every tab's rows.
        List<UserChallengeRating> server = new ApiRatingRepository().getRatings(true);
        assertEquals(server.size(), pager.getAdapter().getCount());
        TabLayout tabs = ((View) pager.getParent().getParent()).findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Every custom tab icon is waited for, so the image loads have finished before the
            // pages are compared.
            ImageView icon = tabs.getTabAt(i).getCustomView().findViewById(R.id.icon);
            AppStart.await(() -> icon.getDrawable() != null);
        }
        for (UserChallengeRating rating : server) {
            View tab = tab(pager, rating.getChallengeId());
            assertEquals(rows(rating.getMonthRanking()), rows(tab));
            assertEquals(own(rating.getMonthUserRating()), own(tab));
        }
    }

    @Test
    public void theToggleSwitchesBetweenThisMonthAndAllTime() throws Exception {
        ViewPager pager = open();
        UserChallengeRating rating = find(new ApiRatingRepository().getRatings(true), "1");
        View tab = tab(pager, "1");
        ViewGroup toggle = tab.findViewById(R.id.toggle_button);
        // Child 1 of the toggle gives the all-time ranking and child 0 the month ranking, going by
        // the assertions that follow each click.
        toggle.getChildAt(1).performClick();
        // The page is fetched and laid out again after the toggle, so its rows are read from a
        // fresh layout.
        tab = tab(pager, "1");
        assertEquals(rows(rating.getAllTimeRanking()), rows(tab));
        assertEquals(own(rating.getAllTimeUserRating()), own(tab));
        toggle.getChildAt(0).performClick();
        assertEquals(rows(rating.getMonthRanking()), rows(tab(pager, "1")));
    }

    @Test
    public void pullingToRefreshShowsTheServersNewRanking() throws Exception {
        ViewPager pager = open();
        tab(pager, "1");
        // A new user forecasting two questions of challenge 1 enters its all-time ranking; after
        // the refresh, the expected four rows put that user second with 20 points.
        String dan = AppStart.server().addUser("dan@example.com", "dan-pass-2024", "Dan", "Frey");
        AppStart.server().addForecast(dan, "201", answer("assurance_degree", "100"));
        AppStart.server().addForecast(dan, "202", answer("price_value", "2031.1"));
        SwipeRefreshLayout pull = ((View) pager.getParent()).findViewById(R.id.pullToRefresh);
        // Reading the private listener and calling it runs the same refresh that a swipe starts,
        // without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        AppStart.await(() -> !pull.isRefreshing());
        ((ViewGroup) tab(pager, "1").findViewById(R.id.toggle_button)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("1 Anna Berg 31", "2 Dan Frey 20", "3 Chloe Durand 2", "4 Ben Cole 1"), rows(tab(pager, "1")));
    }

    @Test
    public void tappingTheOwnRowOrAnotherUsersRowOpensTheirStatisticsOfThatChallenge() throws Exception {
        ViewPager pager = open();
        tab(pager, "2").findViewById(R.id.user_rating_layout).performClick();
        UserStatActivity stats = AppStart.awaitScreen(UserStatActivity.class);
        // The extras joined here are user id, name and challenge id, so the own row must open the
        // statistics for user 1 in challenge 2.
        assertEquals("1 Anna Berg 2", extras(stats));
        RecyclerView list = tab(pager, "2").findViewById(R.id.recycler_view);
        // Child 0 is the toggle row, so child 2 is the second ranked row, which belongs to user 2.
        list.getChildAt(2).performClick();
        assertEquals("2 Ben Cole 2", extras(AppStart.awaitScreen(UserStatActivity.class)));
    }

    private static ViewPager open() throws Exception {
        MainActivity main = ChallengeActivityTest.tapDrawerRow(AppStart.EMAIL, AppStart.PASSWORD, R.id.text, "Ratings");
        AppStart.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RatingFragment);
        ViewPager pager = main.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.pager);
        AppStart.await(() -> pager.getAdapter().getCount() > 0);
        return pager;
    }

    /** The page of this challenge's tab, made current and laid out. */
    private static View tab(ViewPager pager, String challengeId) {
        int position = 0;
        // A linear search with no bound on position, so the id has to be one of the pager's
        // challenges.
        while (!((RatingTabPagerAdapter) pager.getAdapter()).getDataItem(position).getId().equals(challengeId)) {
            position++;
        }
        pager.setCurrentItem(position);
        AppStart.await(() -> true);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
        // Measured at 480 by 4000 pixels so the list is tall enough to lay out its rows as
        // children; without this layout, getChildCount would not reflect the rows.
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 4000);
        return page;
    }

    /** Rank, name and points of each row below the toggle. */
    private static List<String> rows(View tab) {
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        // Starts at 1 because child 0 is the toggle, which sits above the rows in the same list.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.tvRank) + " " + text(row, R.id.tvName) + " " + text(row, R.id.tvScore));
        }
        return rows;
    }

    private static List<String> rows(List<Ranking> ranking) {
        List<String> rows = new ArrayList<>();
        for (Ranking entry : ranking) {
            rows.add(entry.getRank() + " " + entry.getUser().getFullName() + " " + entry.getAmount());
        }
        return rows;
    }

    private static String own(View tab) {
        return text(tab, R.id.user_rank) + " " + text(tab, R.id.user_name) + " " + text(tab, R.id.user_points);
    }

    private static String own(Rating rating) {
        // The expected own row always carries the seed user's name, since every test opens the
        // screen as that account.
        return rating.getRank() + " Anna Berg " + rating.getAmount();
    }

    private static String extras(UserStatActivity stats) {
        return stats.getIntent().getStringExtra("USER_ID") + " " + stats.getIntent().getStringExtra("USER_NAME")
                + " " + stats.getIntent().getStringExtra("CHALLENGE_ID");
    }

    private static UserChallengeRating find(List<UserChallengeRating> ratings, String challengeId) {
        for (UserChallengeRating rating : ratings) {
            if (rating.getChallengeId().equals(challengeId)) {
                return rating;
            }
        }
        // Fails the test when the repository has no rating for the challenge.
        throw new AssertionError("no rating of " + challengeId);
    }

    private static JsonObject answer(String key, String value) {
        JsonObject answer = new JsonObject();
        answer.addProperty(key, value);
        return answer;
    }

    private static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }
}
