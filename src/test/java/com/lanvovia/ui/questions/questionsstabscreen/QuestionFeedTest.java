/*
 * Exercises the question feed after a logged-in launch: paging of the tab lists, pull-to-refresh,
 * the filter, search, the reminder bell, the challenge banner, the offline strip and a tap on a
 * card. Each test starts from an account made by newUser, whose counter gives every call a
 * distinct email. openFeed logs in, launches, and stores the main activity and the tab fragment in
 * the main and tabs fields that the helpers read. list, card and settled poll the RecyclerView
 * instead of reading it at once, since tabs, pages and rows arrive later; card scrolls while it
 * waits so that a row off screen gets bound.
 */
package com.lanvovia.ui.questions.questionsstabscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.data.banner.BannersUtil;
import com.lanvovia.data.questions.CndQuestionProvider;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.QuestionAnswer;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.ui.challenge.ChallengeActivity;
import com.lanvovia.ui.mainscreen.MainActivity;
import com.lanvovia.ui.questions.multicardscreen.MultiQuestionCardsActivity;
import com.lanvovia.ui.questions.questionsstabscreen.adapters.QuestionTabPagerAdapter;
import com.lanvovia.ui.questions.search.SearchQuestionActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The question feed, from the launcher with a stored session, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuestionFeedTest {
    private static int users;
    /**
     * Together with tabs below, set by openFeed; filterIcon and filterDialog read them, so those
     * helpers work only after openFeed.
     */
    private MainActivity main;
    private QuestionTabsScreenFragment tabs;

    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    @Test
    public void futureAndPastTabsShowTheServersQuestionsAndTheEndOfTheListLoadsTheNextPage() throws Exception {
        // Tab index 1 is the future list and index 0 the past list, as the tests use them
        // throughout.
        RecyclerView future = list(openFeedAsNewUser(), 1);
        assertEquals("Will the central bank raise its main rate at the next meeting?", text(card(future, 0), R.id.question_text));
        // Waiting for both pages here means no load of the future list is still running when the
        // test moves on to the past tab.
        settled(future);

        tabs.pager.setCurrentItem(0, false);
        RecyclerView past = list(tabs, 0);
        // The first page holds five rows, so binding row 4 reaches its end; the wait for ten rows
        // checks that a second page of five was appended.
        card(past, 4);
        AppStart.await(() -> count(past) == 10);
    }

    @Test
    public void pullToRefreshReloadsTheFirstPageOfFiveFromTheServer() throws Exception {
        RecyclerView future = settled(list(openFeedAsNewUser(), 1));
        assertFalse(card(future, 0).findViewById(R.id.question_status_text_view).isShown());
        // The provider call runs on its own thread and is joined before the refresh, so the server
        // already holds the forecast on question 101 when the list reloads.
        Thread forecast = new Thread(() -> {
            try {
                new CndQuestionProvider().forecast(new QuestionAnswer(70, null, null, null, null, null, null, null, null, 0), "101");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        forecast.start();
        forecast.join();
        // Records the list size after every removal or insertion, so the list reloading to its
        // first page of five shows up as a 5 even though the list grows back to nine afterwards.
        List<Integer> sizes = new ArrayList<>();
        future.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                sizes.add(count(future));
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                sizes.add(count(future));
            }
        });
        pullToRefresh(future);
        // After the refresh, the first card must show the new status and the list must be back to
        // both pages, nine rows.
        AppStart.await(() -> "Made forecast".equals(text(card(future, 0), R.id.question_status_text_view)) && count(future) == 9);
        assertTrue(sizes.contains(5));
    }

    @Test
    public void filterChangesTheListTintsTheIconResetRestoresAndNoMatchShowsTheEmptyPanel() throws Exception {
        openFeedAsNewUser();
        tabs.pager.setCurrentItem(0, false);
        RecyclerView past = list(tabs, 0);
        card(past, 4);
        AppStart.await(() -> count(past) == 10);

        // Awaiting results narrows the ten past rows to two and tints the filter icon with the
        // accent colour; next, the neutral button of the all-questions choice restores ten rows
        // and a white tint.
        filterDialog(R.id.awaiting_results).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.await(() -> count(past) == 2);
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(main, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP), filterIcon().getColorFilter());

        filterDialog(R.id.all_questions).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppStart.await(() -> count(past) == 10);
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(main, R.color.white), PorterDuff.Mode.SRC_ATOP), filterIcon().getColorFilter());

        filterDialog(R.id.only_answered).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The empty panel sits two levels above the list, next to the SwipeRefreshLayout that is
        // the list's direct parent.
        View noFound = ((View) past.getParent().getParent()).findViewById(R.id.no_found_screen);
        // The panel is posted with a delay once the filtered load comes back empty.
        AppStart.await(() -> {
            // Moves the main looper clock 100 ms on every poll, so the delayed post can run while
            // the wait is still repeating.
            idleFor(100);
            return count(past) == 0 && noFound.isShown();
        });
    }

    @Test
    public void aSearchOpensTheSearchScreenWithTheMatchingQuestionsOnly() throws Exception {
        // A question that a feed load stores anew leaves the search list (its row goes with the
        // replaced question), so the search starts once the feed's own loads are done.
        settled(list(openFeedAsNewUser(), 1));
        idleFor(100);
        // The query goes through the toolbar's search action view and is submitted, which opens a
        // separate search screen.
        MenuItem search = ((Toolbar) tabs.getView().findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("gold", true);
        SearchQuestionActivity screen = AppStart.awaitScreen(SearchQuestionActivity.class);
        RecyclerView found = screen.findViewById(R.id.recycler_view);
        AppStart.await(() -> count(found) > 0);
        // Idling further after the first match lets any later rows arrive, so the count of one
        // shows that no other question matched.
        idleFor(500);
        assertEquals(1, count(found));
        assertEquals("Gold price in USD per ounce at Friday's close", text(card(found, 0), R.id.question_text));
    }

    @Test
    public void theReminderBellSetsTheAlarmAndMarksTheCard() throws Exception {
        // The email is kept so that the same account can open the feed a second time further on.
        String email = newUser();
        RecyclerView future = settled(list(openFeed(email, "feed-pass-2024"), 1));
        card(future, 0).findViewById(R.id.notify_chk).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        AppStart.await(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("101", reminder.getStringExtra("question_id"));
        // The alarm must fire 30 * 60 * 1000 ms, thirty minutes, before the finish timestamp
        // carried in its own intent; a finish at 10:00 gives a trigger at 09:30.
        assertEquals(reminder.getLongExtra("question_finish_timestamp", 0) - 30 * 60 * 1000, alarm.getTriggerAtMs());

        // Reopening the feed for the same account checks that the first card's bell comes back
        // checked.
        RecyclerView again = list(openFeed(email, "feed-pass-2024"), 1);
        AppStart.await(() -> count(again) > 0 && ((CheckBox) card(again, 0).findViewById(R.id.notify_chk)).isChecked());
    }

    @Test
    public void theChallengeBannerShowsDismissHidesItAndLearnMoreOpensTheChallenge() throws Exception {
        View tabsView = openFeedAsNewUser().getView();
        // Two seconds of main looper time pass before the banner is checked, so delayed work that
        // shows it can run.
        idleFor(2000);
        View banner = tabsView.findViewById(R.id.challenge_banner_layout);
        assertTrue(banner.isShown());
        // The banner slides in once its challenge's icon has loaded.
        ImageView icon = tabsView.findViewById(R.id.challenge_small_icon);
        AppStart.await(() -> icon.getDrawable() instanceof BitmapDrawable);
        idleFor(1000);
        assertEquals("Sports and Culture", text(tabsView, R.id.challenge_text));
        assertEquals("Prize — 500 EUR", text(tabsView, R.id.challenge_prize));

        tabsView.findViewById(R.id.banner_dismiss_btn).performClick();
        idleFor(500);
        // Dismissing hides the banner through a negative top margin equal to its own height; the
        // height check keeps the margin check from passing with a zero height.
        assertTrue(banner.getHeight() > 0);
        assertEquals(-banner.getHeight(), ((LinearLayout.LayoutParams) banner.getLayoutParams()).topMargin);

        tabsView.findViewById(R.id.banner_learn_more_btn).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChallengeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", ((Challenge) opened.getSerializableExtra("challenge")).getId());
    }

    @Test
    public void challengesThatArriveAfterTheFeedOpensStillBringTheBanner() throws Exception {
        openFeedAsNewUser();
        new BannersUtil().clear();
        // The static list is read by reflection, emptied before the presenter is built and
        // refilled afterwards, so the presenter sees the challenges only as a later change.
        List<Challenge> stored = ReflectionHelpers.getStaticField(ChallengeStorage.class, "lastLoadedChallenges");
        List<Challenge> loaded = new ArrayList<>(stored);
        stored.clear();
        QuestionTabsScreenPresenter presenter = new QuestionTabsScreenPresenter(true);
        stored.addAll(loaded);
        // The stored table's LiveData brings the challenges once the presenter observes it.
        AppStart.await(() -> presenter.getBannerChallengeLiveData().getValue() != null);
        assertEquals("2", presenter.getBannerChallengeLiveData().getValue().getId());
        // Ends the presenter made here, since no screen owns it.
        presenter.onPresenterDestroy();
    }

    @Test
    public void theOfflineStripShowsWithoutAConnectionAndHidesWhenItComesBack() throws Exception {
        RecyclerView future = list(openFeedAsNewUser(), 1);
        View strip = ((View) future.getParent().getParent()).findViewById(R.id.offline_warning);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertFalse(strip.isShown());

        // A null active network, announced by a connectivity broadcast, is the no-connection case;
        // a connected Wi-Fi network announced the same way is the return.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(500);
        assertTrue(strip.isShown());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(500);
        assertFalse(strip.isShown());
    }

    @Test
    public void tappingACardOpensTheCardPagerOnItAndTheResultOfBackScrollsTheListThere() throws Exception {
        RecyclerView future = list(openFeedAsNewUser(), 1);
        // Kept before the tap so the feed activity can be paused, stopped, restarted and resumed
        // around the delivered result.
        ActivityController<?> feed = ReflectionHelpers.getStaticField(AppStart.class, "current");
        card(future, 2).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MultiQuestionCardsActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("103", ((Question) opened.intent.getSerializableExtra("QUESTION")).getId());

        // Both pages must be loaded so that position 6 exists before the result asks to scroll
        // there.
        AppStart.await(() -> count(future) == 9);
        feed.pause().stop();
        // The result carries POSITION 6; after the resume, row 6 has a view holder and row 2, the
        // tapped card, no longer has one, which shows the list moved.
        shadowOf(main).callOnActivityResult(opened.requestCode, Activity.RESULT_OK, new Intent().putExtra("POSITION", 6));
        feed.restart().resume();
        idleFor(100);
        assertNotNull(future.findViewHolderForAdapterPosition(6));
        assertNull(future.findViewHolderForAdapterPosition(2));
    }

    private static String newUser() {
        String email = "feed" + (++users) + "@example.com";
        AppStart.server().addUser(email, "feed-pass-2024", "Fay", "Reed");
        return email;
    }

    private QuestionTabsScreenFragment openFeedAsNewUser() throws Exception {
        return openFeed(newUser(), "feed-pass-2024");
    }

    private QuestionTabsScreenFragment openFeed(String email, String password) throws Exception {
        AppStart.logIn(email, password);
        AppStart.launch();
        main = AppStart.awaitScreen(MainActivity.class);
        AppStart.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof QuestionTabsScreenFragment);
        tabs = (QuestionTabsScreenFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        return tabs;
    }

    private static RecyclerView list(QuestionTabsScreenFragment tabs, int tab) {
        QuestionTabPagerAdapter pages = (QuestionTabPagerAdapter) tabs.pager.getAdapter();
        // Both the tab's fragment and its view arrive after the pager is set up, so both are
        // polled before the list is read.
        AppStart.await(() -> pages.getFragmentByPosition(tab) != null && pages.getFragmentByPosition(tab).getView() != null);
        return pages.getFragmentByPosition(tab).getView().findViewById(R.id.recycler_view);
    }

    private Drawable filterIcon() {
        return ((Toolbar) tabs.getView().findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_filter).getIcon();
    }

    private AlertDialog filterDialog(int state) {
        shadowOf(main).clickMenuItem(R.id.action_filter);
        AppStart.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(state).performClick();
        return dialog;
    }

    private static void pullToRefresh(RecyclerView list) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // setRefreshing(true) does not call the refresh listener, so the private listener is
        // fetched by reflection and called directly, as a swipe would call it.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        AppStart.await(() -> !swipe.isRefreshing());
    }

    /** Waits until the active feed holds both its pages, so none of its loads is still on the way. */
    private static RecyclerView settled(RecyclerView future) {
        // Row 4 is the last row of the first page of five; binding it starts the second page, and
        // nine rows in all mark that both pages of the active list are in.
        card(future, 4);
        AppStart.await(() -> count(future) == 9);
        return future;
    }

    private static int count(RecyclerView list) {
        // Gives zero while no adapter is set, so it can be polled before the list is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View card(RecyclerView list, int position) {
        AppStart.await(() -> {
            // Scrolling inside the poll retries after every new page or layout, so a row that is
            // not yet loaded is reached once it arrives.
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        // String.valueOf turns null text into "null" instead of throwing, so a comparison fails
        // with a plain assertion.
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    private static void idleFor(long millis) {
        // Runs the main looper tasks that fall due within this time and moves its clock forward,
        // so delayed posts fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
