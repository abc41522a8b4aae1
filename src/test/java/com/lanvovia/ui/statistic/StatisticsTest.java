/*
 * Robolectric tests that drive the app's statistics screens through the real UI and check what
 * they show against JSON read straight from the test server. Each test logs in, launches the app,
 * taps a drawer row and waits for the statistics pager to fill. Helpers then switch tabs, force
 * RecyclerView rows to lay out and read TextViews by resource name. Server figures come over HTTP
 * and are matched to tabs by challenge_id, so the expected values follow whatever the server
 * computes. The refresh test adds a forecast to that server, which every test in the class shares.
 */
package com.lanvovia.ui.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import com.lanvovia.ui.statistic.adapters.StatisticTabPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.Status;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.ui.mainscreen.MainActivity;
import com.lanvovia.ui.questions.cardscreen.QuestionCardActivity;
import com.lanvovia.ui.statistic.details.StatDetailActivity;

import java.io.InputStreamReader;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Statistics from the drawer, a rating row and a history row, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * Runs once before any test and ignores the return value, so the call to AppStart.server() is
     * made only for its effect on the shared server.
     */
    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    @Test
    public void ownStatisticsShowOneTabPerChallengeAsTheServerComputedThem() throws Exception {
        StatFragment stat = openOwnStatistics();
        ViewPager pager = stat.getView().findViewById(R.id.pager);
        JsonArray server = statistics(userId());
        assertEquals(server.size(), pager.getAdapter().getCount());
        for (int i = 0; i < server.size(); i++) {
            // Tabs are matched to server entries by challenge id rather than by index, so the
            // pager's tab order need not follow the server array.
            JsonObject statistic = of(server, ((StatisticTabPagerAdapter) pager.getAdapter()).getChallengeIdItem(i));
            RecyclerView list = tabList(pager, i);
            JsonArray history = statistic.getAsJsonArray("history");
            // Position 0 is the header and each history month follows it, so three months give
            // four items.
            assertEquals(history.size() + 1, list.getAdapter().getItemCount());
            View header = row(list, 0);
            // Pairs each server summary with the suffix of its header views: ids ending in 1 show
            // monthly_summary and ids ending in 2 show overall_summary.
            String[][] blocks = {{"monthly_summary", "1"}, {"overall_summary", "2"}};
            for (String[] block : blocks) {
                JsonObject summary = statistic.getAsJsonObject(block[0]);
                assertEquals(summary.get("accuracy").getAsInt() + "%", text(header, "tvAccuracy" + block[1]));
                assertEquals(summary.get("number_of_prediction").getAsString(), text(header, "tvPredictionVal" + block[1]));
                assertEquals(summary.get("number_of_points").getAsString(), text(header, "tvPointsVal" + block[1]));
                assertEquals(summary.get("rating").getAsString(), text(header, "tvRating" + block[1]));
                assertEquals(View.VISIBLE, header.findViewById(id("pieChart" + block[1])).getVisibility());
            }
            for (int month = 0; month < history.size(); month++) {
                JsonObject entry = history.get(month).getAsJsonObject();
                View row = row(list, month + 1);
                assertEquals(entry.get("title").getAsString(), text(row, "tvDate"));
                // The place cell holds only the prediction count and a trailing " / ", so 5
                // predictions read "5 / ".
                assertEquals(entry.get("number_of_prediction").getAsInt() + " / ", text(row, "tvPlace"));
                assertEquals("# " + entry.get("rating").getAsInt(), text(row, "tvRank"));
                // Own history rows show the detail arrow, unlike another user's rows in the rating
                // test below.
                assertEquals(View.VISIBLE, row.findViewById(R.id.ivGoToDetail).getVisibility());
            }
        }
    }

    @Test
    public void aRatingRowOpensThatUsersStatisticsOnTheChosenChallenge() throws Exception {
        MainActivity main = openDrawerItem(2);
        String me = userId();
        String myName = new SharedPreferenceSessionLiveData(main).getValueFromPreferences().getUser().getFullName();
        // A one-element array lets the lambda hand back the row it found, because captured locals
        // must be effectively final.
        View[] other = new View[1];
        AppStart.await(() -> {
            RecyclerView ratings = visibleRatingList(main.getWindow().getDecorView());
            // Starts at position 1, stops at the first match, and treats a missing list as "not
            // yet" so the await retries.
            for (int position = 1; ratings != null && other[0] == null && position < ratings.getAdapter().getItemCount(); position++) {
                View row = row(ratings, position);
                // A row whose name equals the logged-in user's full name is skipped, so the tap
                // always opens someone else's statistics.
                other[0] = myName.equals(text(row, "tvName")) ? null : row;
            }
            return other[0] != null;
        });
        other[0].performClick();
        UserStatActivity screen = AppStart.awaitScreen(UserStatActivity.class);
        Intent intent = screen.getIntent();
        String userId = intent.getStringExtra("USER_ID");
        assertTrue(!me.equals(userId));
        // UserStatActivity holds its StatFragment under the tag "user_stat" rather than in
        // R.id.content.
        StatFragment stat = (StatFragment) screen.getSupportFragmentManager().findFragmentByTag("user_stat");
        ViewPager pager = stat.getView().findViewById(R.id.pager);
        AppStart.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, stat.getView().findViewById(R.id.user_avatar_layout).getVisibility());
        assertEquals(intent.getStringExtra("USER_NAME"), text(stat.getView(), "user_name"));
        assertEquals(statistics(userId).size(), pager.getAdapter().getCount());
        // The tab shown first must be the challenge passed in CHALLENGE_ID.
        assertEquals(intent.getStringExtra("CHALLENGE_ID"), ((StatisticTabPagerAdapter) pager.getAdapter()).getChallengeIdItem(pager.getCurrentItem()));
        RecyclerView list = tabList(pager, pager.getCurrentItem());
        // Another user's history rows hide the detail arrow and start no activity when clicked.
        // The started-activity check runs for each row separately.
        for (int position = 1; position < list.getAdapter().getItemCount(); position++) {
            View row = row(list, position);
            assertEquals(View.GONE, row.findViewById(R.id.ivGoToDetail).getVisibility());
            row.performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    /**
     * A forecast added on the server must show up in the tab for challenge "2" after a pull. The
     * all-time block goes from 67% with 3 predictions and 20 points to 100% with 3 and 40, that is
     * from two right out of three to three out of three.
     */
    @Test
    public void pullToRefreshShowsTheServersNewFigures() throws Exception {
        StatFragment stat = openOwnStatistics();
        // The screen's own load is over, so only the pull can bring new figures.
        AppStart.await(() -> stat.getPresenter().getLoadingDataProgressLiveData().getValue() != null
                && stat.getPresenter().getLoadingDataProgressLiveData().getValue().status == Status.SUCCESS);
        SwipeRefreshLayout refresh = stat.getView().findViewById(R.id.pullToRefresh);
        ViewPager pager = stat.getView().findViewById(R.id.pager);
        int tab = 0;
        while (!((StatisticTabPagerAdapter) pager.getAdapter()).getChallengeIdItem(tab).equals("2")) {
            tab++;
        }
        assertEquals("67% 3 20", overall(row(tabList(pager, tab), 0)));
        // The rank forecast that scored 0 now has every place right.
        JsonObject ranks = new JsonObject();
        ranks.add("rank_answers", new JsonParser().parse("[\"r2\", \"r1\", \"r3\", \"r4\"]"));
        AppStart.server().addForecast(userId(), "204", ranks);
        // Setting the spinner and calling onRefresh mimics a user's pull, and the wait below takes
        // "not refreshing" as the sign that the reload is over.
        refresh.setRefreshing(true);
        stat.onRefresh();
        // Copies tab into an effectively final local so the lambda can use it.
        int shown = tab;
        AppStart.await(() -> {
            // While the pager rebuilds its pages the tab's fragment may not have its view yet.
            RecyclerView list = refresh.isRefreshing() ? null : tabList(pager, shown);
            return list != null && "100% 3 40".equals(overall(row(list, 0)));
        });
    }

    @Test
    public void aHistoryRowOpensTheMonthsForecastsWithTheirPoints() throws Exception {
        JsonObject month = new JsonObject();
        RecyclerView predictions = openMonthDetails(month).findViewById(R.id.rvPredictions);
        int count = month.get("number_of_prediction").getAsInt();
        View header = row(predictions, 0);
        assertEquals(month.get("number_of_points").getAsString(), text(header, "tvPointsVal"));
        assertEquals(String.valueOf(count), text(header, "tvPredictionVal"));
        // Accuracy is read as a BigDecimal and truncated, so 66.67 must show as "66%".
        assertEquals(month.get("accuracy").getAsBigDecimal().intValue() + "%", text(header, "tvAccuracy"));
        int sum = 0;
        // Rows 1 to count are the month's predictions after the header. Each point cell loses its
        // "+" sign, so "+10" adds 10, and the total must equal number_of_points.
        for (int i = 1; i <= count; i++) {
            sum += Integer.parseInt(text(row(predictions, i), "tvPoints").replace("+", ""));
        }
        assertEquals(month.get("number_of_points").getAsInt(), sum);
    }

    @Test
    public void aQuestionOfTheMonthDetailsOpensItsCard() throws Exception {
        StatDetailActivity details = openMonthDetails(new JsonObject());
        RecyclerView predictions = details.findViewById(R.id.rvPredictions);
        row(predictions, 1).performClick();
        Intent[] card = new Intent[1];
        // The assignment inside the condition keeps the intent that ends the wait, so it can be
        // inspected afterwards.
        AppStart.await(() -> (card[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(QuestionCardActivity.class.getName(), card[0].getComponent().getClassName());
        Question question = (Question) card[0].getSerializableExtra("QUESTION");
        assertEquals(details.getIntent().getStringExtra("CHALLENGE_ID"), question.getChallengeId());
        // Row text may be cut with "...", e.g. "ABC..." becomes "ABC", so the card's asset, or its
        // title when there is no asset, only has to start with it.
        String ticker = text(row(predictions, 1), "tvTicker").replace("...", "");
        assertTrue(ticker, (question.getAsset() != null ? question.getAsset() : question.getTitle()).startsWith(ticker));
    }

    /** Own statistics, a tap on the latest month with predictions; that month's figures go into month. */
    private static StatDetailActivity openMonthDetails(JsonObject month) throws Exception {
        // Fills the caller's month object in place, which is how the caller gets the month's
        // server figures.
        ViewPager pager = openOwnStatistics().getView().findViewById(R.id.pager);
        // The loop runs until month has entries, checking only the first history entry of each
        // tab. Row 1 in the list is that entry, right after the header.
        for (int tab = 0; month.size() == 0; tab++) {
            JsonArray history = of(statistics(userId()), ((StatisticTabPagerAdapter) pager.getAdapter()).getChallengeIdItem(tab)).getAsJsonArray("history");
            if (history.size() > 0 && history.get(0).getAsJsonObject().get("number_of_prediction").getAsInt() > 0) {
                history.get(0).getAsJsonObject().entrySet().forEach(e -> month.add(e.getKey(), e.getValue()));
                row(tabList(pager, tab), 1).performClick();
            }
        }
        StatDetailActivity details = AppStart.awaitScreen(StatDetailActivity.class);
        RecyclerView predictions = details.findViewById(R.id.rvPredictions);
        int count = month.get("number_of_prediction").getAsInt();
        // Waits for the header plus one row per prediction, so the callers can read every row.
        AppStart.await(() -> predictions.getAdapter() != null && predictions.getAdapter().getItemCount() == count + 1);
        return details;
    }

    private static StatFragment openOwnStatistics() throws Exception {
        MainActivity main = openDrawerItem(3);
        StatFragment stat = (StatFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        ViewPager pager = stat.getView().findViewById(R.id.pager);
        // The pager is filled asynchronously, so the caller only gets the fragment once it has at
        // least one tab.
        AppStart.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        return stat;
    }

    private static MainActivity openDrawerItem(int position) throws Exception {
        // Logs in before launching so MainActivity opens on a session and the drawer shows the
        // signed-in menu.
        AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);
        AppStart.launch();
        MainActivity main = AppStart.awaitScreen(MainActivity.class);
        RecyclerView menu = main.findViewById(R.id.menu_list);
        // Waits until the menu has more than position rows, so the row about to be tapped exists.
        AppStart.await(() -> menu.getAdapter().getItemCount() > position);
        row(menu, position).performClick();
        // Runs queued main-thread work so the fragment chosen from the drawer is in place before
        // the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String userId() {
        // Reads the id from the stored session the app itself uses, so the server queries match
        // the screen's user.
        return new SharedPreferenceSessionLiveData(RuntimeEnvironment.getApplication()).getValueFromPreferences().getUser().getId();
    }

    /** What the stand-in computes for the user, read straight from it. */
    private static JsonArray statistics(String userId) throws Exception {
        // Queries the server directly over HTTP, bypassing the app, and decodes the body as UTF-8.
        URL url = new URL(AppStart.server().baseUrl() + "statistics/?user_id=" + userId);
        return new JsonParser().parse(new InputStreamReader(url.openStream(), "UTF-8")).getAsJsonArray();
    }

    /**
     * Linear search by challenge_id that fails the test with an AssertionError when no entry
     * matches.
     */
    private static JsonObject of(JsonArray statistics, String challengeId) {
        for (int i = 0; i < statistics.size(); i++) {
            if (statistics.get(i).getAsJsonObject().get("challenge_id").getAsString().equals(challengeId)) {
                return statistics.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no statistics of challenge " + challengeId);
    }

    private static RecyclerView tabList(ViewPager pager, int tab) {
        // Switches tab without animation, then idles so the pager creates the tab's page.
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem followed by finishUpdate gets the tab's fragment and completes the
        // adapter's pending update before its view is read.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        pager.getAdapter().finishUpdate(pager);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null while the fragment has no view yet, which the refresh test treats as "not
        // ready".
        return fragment.getView() == null ? null : fragment.getView().findViewById(R.id.recycler_view);
    }

    private static RecyclerView visibleRatingList(View root) {
        // Depth-first search for the first shown list with id recycler_view and more than one
        // item, so a list that has only its first row does not count. Returns null when none is
        // found yet, so callers can retry.
        if (root instanceof RecyclerView && root.getId() == R.id.recycler_view && root.isShown()
                && ((RecyclerView) root).getAdapter() != null && ((RecyclerView) root).getAdapter().getItemCount() > 1) {
            return (RecyclerView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = visibleRatingList(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls to the row, then measures and lays the list out at its current size and idles so
        // a holder for position is bound. findViewHolderForAdapterPosition returns null for an
        // unbound position, and this line would then throw.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Accuracy, predictions and points of the all-time block of a tab's header. */
    private static String overall(View header) {
        // Joins the three values with spaces, e.g. "67% 3 20".
        return text(header, "tvAccuracy2") + " " + text(header, "tvPredictionVal2") + " " + text(header, "tvPointsVal2");
    }

    private static int id(String name) {
        // Resolves a view id from its name in package com.lanvovia; getIdentifier returns 0 for an
        // unknown name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.lanvovia");
    }

    private static String text(View root, String id) {
        // The view must be a TextView or the cast fails; String.valueOf turns its CharSequence
        // into a String.
        return String.valueOf(((TextView) root.findViewById(id(id))).getText());
    }
}
