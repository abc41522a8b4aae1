/*
 * Opens the question card for server questions of each type and checks input rules, sent
 * forecasts, resolved results, help links and the reminder alarm. Each test first signs in with
 * start() or startAsNewUser(), then open() loads a question through QuestionsRepository and starts
 * QuestionCardActivity the way a reminder does. until() runs the main looper, clock included, and
 * send() clicks a button and waits for the rebuilt card. show() instead places a locally built
 * Question on the open card to reach cases the server questions don't cover. The fields app, card
 * and question hold state from the last start and open, so open() must follow start().
 */
package com.lanvovia.ui.questions.cardscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.data.QuestionType;
import com.lanvovia.domain.questions.LinkPair;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.ValuePair;
import com.lanvovia.repository.questions.QuestionsRepository;
import com.lanvovia.ui.mainscreen.MainActivity;
import com.lanvovia.ui.views.forecast.QuestionView;
import com.lanvovia.ui.views.forecast.behaviors.BehaviorFabric;
import com.lanvovia.ui.views.ruler.PercentRulerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The question card as a reminder or push opens it, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuestionCardActivityTest {
    /**
     * Application context from the last start(); static because start() is static, and open()
     * launches every card from it.
     */
    private static Context app;
    /**
     * The card activity the latest open() reached.
     */
    private Activity card;
    /**
     * The question last loaded by open(), kept for the alarm time check.
     */
    private Question question;

    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    /** A new account of its own, so that no other test's forecasts meet this one's; then start(). */
    public static void startAsNewUser(String name) throws Exception {
        AppStart.server().addUser(name + "@example.com", "pass-2024", name, "Tester");
        start(name + "@example.com", "pass-2024");
    }

    /** Signs in and starts the app up to its main screen. */
    public static void start(String email, String password) throws Exception {
        // After login and launch, awaitScreen waits for MainActivity; its application context is
        // kept for open().
        AppStart.logIn(email, password);
        AppStart.launch();
        app = AppStart.awaitScreen(MainActivity.class).getApplicationContext();
    }

    /** Opens the card of that question with the extras the reminder push gives it. */
    private void open(String questionId) {
        // A one-element array lets the callback lambda store the loaded question, since a lambda
        // can't assign a local variable.
        final Question[] loaded = new Question[1];
        new QuestionsRepository(QuestionType.ACTIVE).loadQuestion(questionId, q -> loaded[0] = q);
        // until idles the looper while it waits, which lets the load's callback run.
        until(() -> loaded[0] != null);
        question = loaded[0];
        // FLAG_ACTIVITY_NEW_TASK is required because the card is started from an application
        // context, not from an activity.
        app.startActivity(new Intent(app, QuestionCardActivity.class).putExtra("QUESTION", question)
                .putExtra("from", "reminder").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        card = AppStart.awaitScreen(QuestionCardActivity.class);
        // A condition that is true at once still idles the looper for 300 ms of clock, so the
        // card's first binding and posted work run before views are read.
        until(() -> true);
    }

    /** Lets the main looper run, clock included, until the condition holds; 30 s at most. */
    public static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time; each pass advances the looper's clock by 300 ms and
        // then sleeps 20 ms of real time so background work can progress.
        long end = System.currentTimeMillis() + 30000;
        do {
            // idleFor moves the looper's clock forward, so delayed messages come due as well as
            // posted ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /**
     * The generic return lets callers assign to any View subtype without a cast; a wrong type
     * fails with ClassCastException at the caller.
     */
    private <V extends View> V view(int id) {
        return card.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        // Waits for the button to become enabled before clicking, so each click meets a card that
        // accepts the input.
        until(() -> view(id).isEnabled());
        view(id).performClick();
    }

    /** Sends with the card's button and waits for the server's question to rebuild the card. */
    private void send(int button, BooleanSupplier shown) {
        click(button);
        until(shown);
    }

    /**
     * The usual case: the send counts as done once a view with shownId exists in the rebuilt card.
     */
    private void send(int button, int shownId) {
        send(button, () -> view(shownId) != null);
    }

    /** The dialog on top and one of its texts (title or message). */
    public static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays the list out at 1000 by 2000 pixels so its children exist for getChildAt;
     * called again after each click or drag, since those change the rows.
     */
    private RecyclerView list(int id) {
        RecyclerView list = view(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void binaryOnePriceAndOpenForecastsAreStoredAndShown() throws Exception {
        startAsNewUser("dora");
        open("101");
        // With nothing set on the ruler, the binary question's button starts disabled.
        assertFalse(view(R.id.edit_forecast_btn).isEnabled());
        ((PercentRulerView) view(R.id.forecast_ruler)).setPercent(70);
        send(R.id.edit_forecast_btn, R.id.made_forecast_message);
        // The rebuilt card shows the sent percentage and the made-forecast status.
        assertEquals("70", text(R.id.percent_value_label));
        assertEquals(card.getString(R.string.Feedstatus_made_forecast), text(R.id.made_forecast_message));

        open("102");
        ((EditText) view(R.id.price_input)).setText("2061.5");
        send(R.id.forecast_btn, R.id.user_answer_price_value);
        assertEquals("2061.5", text(R.id.user_answer_price_value));

        open("106");
        ((EditText) view(R.id.user_answer)).setText("La");
        assertFalse(view(R.id.edit_forecast_btn).isEnabled());
        ((EditText) view(R.id.user_answer)).setText("Long Night");
        // The counter is expected to read 50 once the ten-character answer is typed.
        assertEquals("50", text(R.id.char_counter));
        send(R.id.edit_forecast_btn, R.id.user_answer_text_view);
        assertEquals("Long Night", text(R.id.user_answer_text_view));
    }

    @Test
    public void choiceMinMaxAndRankForecastsKeepTheirRulesAndAreStored() throws Exception {
        startAsNewUser("emil");
        open("105");
        RecyclerView options = list(R.id.selectable_answers_recycler_view);
        // Picks options 0, 2 and 3, laying the list out again after each so the rows reflect the
        // new selection.
        for (int i : new int[]{0, 2, 3}) {
            options.getChildAt(i).performClick();
            list(R.id.selectable_answers_recycler_view);
        }
        assertFalse("a fourth pick is locked at the maximum of 3", options.getChildAt(4).isEnabled());
        send(R.id.edit_forecast_btn, R.id.probability_label);
        RecyclerView chosen = list(R.id.selectable_answers_recycler_view);
        // After sending, the rebuilt list marks chosen option 3 and leaves unchosen option 1
        // unmarked.
        assertEquals(View.VISIBLE, chosen.getChildAt(3).findViewById(R.id.user_checked_image).getVisibility());
        assertEquals(View.INVISIBLE, chosen.getChildAt(1).findViewById(R.id.user_checked_image).getVisibility());

        open("103");
        ((EditText) view(R.id.min_input)).setText("1.15");
        ((EditText) view(R.id.max_input)).setText("1.1");
        // A maximum below the minimum keeps the button disabled.
        assertFalse(view(R.id.forecast_btn).isEnabled());
        ((EditText) view(R.id.max_input)).setText("1.19");
        send(R.id.forecast_btn, R.id.user_answer_min_max_range);
        // The stored range is shown as min and max joined by an em dash.
        assertEquals("1.15\u20141.19", text(R.id.user_answer_min_max_range));

        open("104");
        RecyclerView rows = list(R.id.rank_recycler_view);
        View handle = rows.getChildAt(0).findViewById(R.id.drag_item);
        // The touch starts 5 px inside the first row's drag handle, and each event moves a quarter
        // of a row height.
        float x = handle.getLeft() + 5, y = handle.getTop() + 5, step = rows.getChildAt(0).getHeight() / 4f;
        // Seven events: down at step 0, five moves, up at step 6, 20 ms apart, so the row travels
        // six quarters, one and a half row heights, downwards.
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            rows.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, x, y + i * step, 0));
            list(R.id.rank_recycler_view);
        }
        // Here the send counts as done when the button reads the reforecast text rather than when
        // a view appears.
        send(R.id.edit_forecast_btn, () -> text(R.id.edit_forecast_btn).equals(card.getString(R.string.Questionreforecast)));
        RecyclerView ranks = list(R.id.rank_recycler_view);
        // After the drag and send, Eagles is expected first and Lions second.
        assertEquals("Eagles", ((TextView) ranks.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Lions", ((TextView) ranks.getChildAt(1).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aDateQuestionShowsItsHeaderAndNoInput() throws Exception {
        startAsNewUser("fred");
        open("107");
        assertTrue(text(R.id.question_text).startsWith("On which day"));
        // A date question is expected to add no input view to the state container.
        assertEquals(0, ((ViewGroup) view(R.id.state_view_container)).getChildCount());
    }

    @Test
    public void aForecastIsChangedOnItsCard() throws Exception {
        start(AppStart.EMAIL, AppStart.PASSWORD);
        open("101");
        // On the shared account the first click turns the button into the reforecast button; the
        // percentage can then be changed and sent.
        click(R.id.edit_forecast_btn);
        assertEquals(card.getString(R.string.Questionreforecast), text(R.id.edit_forecast_btn));
        ((PercentRulerView) view(R.id.forecast_ruler)).setPercent(30);
        send(R.id.edit_forecast_btn, R.id.made_forecast_message);
        assertEquals("30", text(R.id.percent_value_label));
        // A changed forecast shows the change title instead of the made-forecast status.
        assertEquals(card.getString(R.string.Questionanswer_change_title), text(R.id.made_forecast_message));
    }

    @Test
    public void aRefusedForecastShowsTheErrorAndCanBeEditedAgain() throws Exception {
        startAsNewUser("gina");
        open("103");
        ((EditText) view(R.id.min_input)).setText("1.05");
        ((EditText) view(R.id.max_input)).setText("1.3");
        // A range reaching 1.3 first brings up a confirmation dialog; confirming sends it, and the
        // server's refusal returns as an error dialog naming the allowed range.
        click(R.id.forecast_btn);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(card.getString(R.string.Questionstrange_answ_title), dialogText(R.id.alertTitle));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for a dialog other than the confirmation, which is the error dialog.
        until(() -> ShadowDialog.getLatestDialog() != confirm);
        assertEquals(card.getString(R.string.Generalerror), dialogText(R.id.alertTitle));
        assertEquals("Enter a price from 1.0000 to 1.2000.", dialogText(android.R.id.message));
        Thread.sleep(400); // the card drops a send within 300 ms (System.currentTimeMillis) of the last
        ((EditText) view(R.id.min_input)).setText("1.05");
        ((EditText) view(R.id.max_input)).setText("1.2");
        send(R.id.forecast_btn, R.id.user_answer_min_max_range);
    }

    @Test
    public void aResolvedQuestionShowsTheAnswerBesideTheRealOneWithPointsAndAccuracy() throws Exception {
        start(AppStart.EMAIL, AppStart.PASSWORD);
        open("201");
        // On resolved question 201 the answer 80 sits beside the real 100, with a won title, a
        // points count and the accurate label in upper case.
        assertEquals("80", text(R.id.user_answer));
        assertEquals("100", text(R.id.real_answer));
        assertTrue(text(R.id.behaviour_title).startsWith(card.getString(R.string.Questionwon_title)));
        assertTrue(text(R.id.question_status_text_view).matches("\\d+ points"));
        assertEquals(card.getString(R.string.Feedstatus_accurate).toUpperCase(), text(R.id.question_status_text_view_2));

        open("204");
        RecyclerView ranks = list(R.id.rank_recycler_view);
        View third = ranks.getChildAt(2);
        assertEquals("Dmitri", ((TextView) third.findViewById(R.id.user_answer)).getText().toString());
        assertEquals("Carlos", ((TextView) third.findViewById(R.id.real_answer)).getText().toString());
        // A rank question with the third place wrong shows the lost title with 0 points and the
        // inaccurate label.
        assertEquals("0 points are lost, not won", card.getString(R.string.Questionlost_title) + " 0 points", text(R.id.behaviour_title));
        assertEquals(card.getString(R.string.Feedstatus_inaccurate).toUpperCase(), text(R.id.question_status_text_view_2));
    }

    @Test
    public void helpUsefulLinksAndQuotationHelpOpenWhatTheyName() throws Exception {
        startAsNewUser("hugo");
        open("101");
        // The help link starts an intent whose data is the help article for binary questions.
        click(R.id.making_forecast_link);
        assertEquals("https://helpcenter.example/workspace/en/articles/2980907-binary-questions",
                shadowOf(card).getNextStartedActivity().getDataString());
        // The question's helpful link shows its title and, when clicked, opens its URL.
        View link = ((ViewGroup) view(R.id.helpfull_layout)).findViewById(R.id.link);
        assertEquals("Rate calendar", ((TextView) link.findViewById(R.id.link_text)).getText().toString());
        link.performClick();
        assertEquals("https://example.org/rates", shadowOf(card).getNextStartedActivity().getDataString());

        open("102");
        // Tapping the price label opens a helper dialog rather than a link.
        click(R.id.asset_price_label);
        assertEquals(card.getString(R.string.Questionclose_price_helper_title), dialogText(R.id.alertTitle));
    }

    /** Shows a question made here, not by the server, on the open card's view. */
    private void show(String type, boolean open, List<ValuePair> answers, List<ValuePair> real, Integer points,
                      Integer cost, List<String> borders, List<LinkPair> links) {
        // The end time is one hour ahead for an open question and one hour back for a closed one,
        // so open picks between accepting and finished.
        Date end = new Date(System.currentTimeMillis() + (open ? 3600000 : -3600000));
        ((QuestionView) view(R.id.question_card)).setBehavior(BehaviorFabric.build(new Question("9", "t", false, null, links,
                answers, true, false, points, type, borders, real, end, null, null, 0, cost, "X", "2050", "1", false,
                Arrays.asList(new ValuePair("c1", "Kenya"), new ValuePair("c2", "Japan")))));
    }

    @Test
    public void wholeNumberPricesAMissingCostAnEmptyResultAndALinkWithoutUrlKeepTheCardUp() throws Exception {
        startAsNewUser("kira");
        open("101");
        // A single-price question without borders must accept the whole number 20, and a link
        // without a URL must start nothing when clicked.
        show("single", true, null, null, null, 10, null, Collections.singletonList(new LinkPair("Guide", null)));
        ((EditText) view(R.id.price_input)).setText("20");
        assertTrue(view(R.id.forecast_btn).isEnabled());
        ((ViewGroup) view(R.id.helpfull_layout)).findViewById(R.id.link).performClick();
        assertEquals(null, shadowOf(card).getNextStartedActivity());
        // A double question with borders 1000 and 3000 takes a minimum of 20, and the card must
        // stay up.
        show("double", true, null, null, null, 10, Arrays.asList("1000", "3000"), null);
        ((EditText) view(R.id.min_input)).setText("20");

        List<ValuePair> eighty = Collections.singletonList(new ValuePair("assurance_degree", "80"));
        // A resolved binary question with no cost shows its 8 points.
        show("binary", false, eighty, eighty, 8, null, null, null);
        assertEquals("8 points", text(R.id.question_status_text_view));
        // A resolved choice question with an empty real result still lists both choices, Japan in
        // row 1.
        show("multi_choice", false, Collections.singletonList(new ValuePair("c1", "Kenya")), Collections.emptyList(), 0, 10,
                Arrays.asList("1", "1"), null);
        assertEquals("Japan", ((TextView) list(R.id.selectable_answers_recycler_view).getChildAt(1).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void theReminderBellSetsItsAlarm() throws Exception {
        startAsNewUser("ines");
        open("101");
        // The bell is expected to schedule an alarm 30 minutes, 1,800,000 ms, before the
        // question's forecast end; the wait covers the alarm being set after the click.
        click(R.id.notify_chk);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        until(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        assertEquals("30 min before the window closes", question.getFinishForecastDate().getTime() - 30 * 60 * 1000,
                shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime);
    }
}
