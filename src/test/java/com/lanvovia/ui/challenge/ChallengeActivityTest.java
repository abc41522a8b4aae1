/*
 * Opens the challenge screen by logging in, launching the app and tapping the drawer row with the
 * challenge's title. It then checks what the screen shows and what taking part changes. Server
 * state is read back through ChallengeApiDataProvider and compared with the screen. Tests that
 * join use a fresh user from newUser so they start without taking part, while the logo and sharing
 * tests use the default account. awaitDialog records the newest dialog when it is called and waits
 * for a different one, so it must be called before that dialog can have appeared.
 */
package com.lanvovia.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.repository.challenge.ChallengeApiDataProvider;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.ui.mainscreen.MainActivity;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The challenge screen, opened from the drawer's challenge rows of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeActivityTest {

    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    @Test
    public void opensWithLogoAndDescription() throws Exception {
        ChallengeActivity screen = open(AppStart.EMAIL, AppStart.PASSWORD, "Sports and Culture");
        // Trimmed before comparing, so whitespace around the rendered text is ignored.
        assertEquals("Tournaments, awards and medals.", text(screen, R.id.markdown).trim());
        ImageView logo = screen.findViewById(R.id.image_header);
        // The image arrives later, so the test waits for a drawable before reading the tag.
        AppStart.await(() -> logo.getDrawable() != null);
        // The logo view's tag carries a field named model, read by reflection, which must equal
        // the logo the server gives for challenge 2.
        assertEquals(find(new ChallengeApiDataProvider().load(), "2").getLogo(), field(logo.getTag(), "model"));
    }

    @Test
    public void takingPartIsRecordedAndTurnsTheControlsToTheReferralCode() throws Exception {
        ChallengeActivity screen = open(newUser(), "pass-2024", "Sports and Culture");
        screen.findViewById(R.id.take_part_btn).performClick();
        // Joining without a code shows the app's plain accept text.
        assertEquals(screen.getString(R.string.Challengesaccept_description), awaitDialog());
        // After joining, both join buttons hide and the referral code row shows.
        assertEquals(View.GONE, screen.findViewById(R.id.take_part_btn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.reff_code_btn).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refferal_code_layout).getVisibility());
        Challenge onServer = find(new ChallengeApiDataProvider().load(), "2");
        assertTrue(onServer.isParticipating());
        // The code on screen is the referrer code the server holds for this user.
        assertEquals(onServer.getReferrerCode(), text(screen, R.id.ref_code_text));
    }

    @Test
    public void aFinishedChallengeOffersNoJoining() throws Exception {
        ChallengeActivity screen = open(newUser(), "pass-2024", "Autumn Cup");
        // Each of these views is hidden for a finished challenge, the joining controls and the
        // referral controls alike.
        for (int id : new int[] {R.id.take_part_btn, R.id.linearLayout3, R.id.reff_code_btn, R.id.refferal_code_layout}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void takingPartWithAFriendsReferralCode() throws Exception {
        String friend = newUser();
        // The friend joins through the API directly to get a referral code for the next user to
        // enter.
        AppStart.logIn(friend, "pass-2024");
        String code = new ChallengeApiDataProvider().participate("2", Collections.<String, String>emptyMap()).getReferrerCode();
        // open logs in as a second new user, so the friend's session is replaced.
        ChallengeActivity screen = open(newUser(), "pass-2024", "Sports and Culture");

        enterCode(screen, "WRONG");
        // An unknown code is refused with the server's message.
        assertEquals("Unknown referral code.", awaitDialog());
        // A storage built over a new provider must still find challenge 2 after the refusal.
        assertNotNull("a refused code keeps the known challenges", new ChallengeStorage(new ChallengeApiDataProvider()).findById("2"));
        // Spaces around the code are tolerated, so the joining succeeds with the referral message.
        enterCode(screen, " " + code + " ");
        assertEquals(screen.getString(R.string.Challengesaccept_referral_description), awaitDialog());
        assertEquals(View.GONE, screen.findViewById(R.id.take_part_btn).getVisibility());
        assertTrue(find(new ChallengeApiDataProvider().load(), "2").isParticipating());
    }

    @Test
    public void anEmptyReferralCodeJoinsWithoutOne() throws Exception {
        ChallengeActivity screen = open(newUser(), "pass-2024", "Sports and Culture");
        // A code of spaces only counts as no code: the plain accept message shows and the user
        // joins.
        enterCode(screen, "  ");
        assertEquals(screen.getString(R.string.Challengesaccept_description), awaitDialog());
        assertTrue(find(new ChallengeApiDataProvider().load(), "2").isParticipating());
    }

    @Test
    public void sharingTheOwnCodeSendsTitleAndCode() throws Exception {
        ChallengeActivity screen = open(AppStart.EMAIL, AppStart.PASSWORD, "Sports and Culture");
        String code = text(screen, R.id.ref_code_text);
        // The default account must already show a non-empty code.
        assertTrue(code.length() > 0);
        screen.findViewById(R.id.refferal_code_layout).performClick();
        // Sharing opens a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text must hold the title and the code and no percent sign, which would mean a format
        // string was left unfilled.
        assertTrue(text, text.contains("Sports and Culture") && text.contains(code) && !text.contains("%"));
    }

    /**
     * Challenge rows show their title in the text1 view.
     */
    static ChallengeActivity open(String email, String password, String title) throws Exception {
        tapDrawerRow(email, password, R.id.text1, title);
        return AppStart.awaitScreen(ChallengeActivity.class);
    }

    /** Logs in, starts the app and taps the drawer's row whose view textId shows this text. */
    public static MainActivity tapDrawerRow(String email, String password, int textId, String text) throws Exception {
        AppStart.logIn(email, password);
        AppStart.launch();
        MainActivity main = AppStart.awaitScreen(MainActivity.class);
        RecyclerView menu = main.findViewById(R.id.menu_list);
        // Rows only exist after the drawer's data arrives and is bound, so the lookup is retried;
        // each miss also relayouts the list.
        AppStart.await(() -> row(menu, textId, text) != null);
        row(menu, textId, text).performClick();
        return main;
    }

    private static View row(RecyclerView menu, int textId, String text) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView view = menu.getChildAt(i).findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) {
                return menu.getChildAt(i);
            }
        }
        // On a miss, the list is measured and laid out at 480 by 4000 pixels so that its adapter
        // binds rows before the next lookup; the tall height lets many rows exist at once.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 4000);
        return null;
    }

    private static String newUser() {
        // A random address keeps each account distinct across tests that share one server.
        String email = UUID.randomUUID() + "@example.com";
        AppStart.server().addUser(email, "pass-2024", "New", "User");
        return email;
    }

    private static void enterCode(ChallengeActivity screen, String code) {
        screen.findViewById(R.id.reff_code_btn).performClick();
        // Taken right after the click, so the code dialog must be open by the time performClick
        // returns.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog must show this message before any code is entered.
        assertEquals("You joined with a friend's code.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((EditText) dialog.findViewById(R.id.ref_code)).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for a new dialog and returns its message. */
    private static String awaitDialog() {
        final android.app.Dialog before = ShadowDialog.getLatestDialog();
        // before is read on entry, so only a dialog shown after that counts.
        AppStart.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) shown.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Linear search by id, used against each fresh load from the server.
     */
    private static Challenge find(Iterable<Challenge> challenges, String id) {
        for (Challenge challenge : challenges) {
            if (challenge.getId().equals(id)) {
                return challenge;
            }
        }
        // A missing id fails the test with the id named.
        throw new AssertionError("no challenge " + id);
    }

    private static String text(ChallengeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
