/*
 * Drives DlActivity with hand-built deep-link parameters and checks where each link leads: the
 * screen it starts, the extras it passes, whether DlActivity finishes, and, for actions run on the
 * server, the dialog shown and the session left behind. follow() builds a fresh activity per link
 * and returns the first intent it started. mailedToken() has the server mail a new token through
 * the presenter's account manager and waits for it to arrive. confirm() accepts the result dialog.
 * The login state carries across follows within a test, so the order of steps in each test
 * matters.
 */
package com.lanvovia.ui.deeplinkscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.lanvovia.AppStart;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.account.AccountService.DeeplinkAction;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.stubserver.ApiStubServer;
import com.lanvovia.ui.auth.loginscreen.LoginActivity;
import com.lanvovia.ui.mainscreen.MainActivity;
import com.lanvovia.ui.questions.cardscreen.QuestionCardActivity;
import com.lanvovia.ui.settings.editscreens.changeemailscreen.ChangeEmailActivity;
import com.lanvovia.ui.settings.editscreens.changepasswordscreen.ChangePasswordActivity;
import com.lanvovia.ui.settings.editscreens.changewalletscreen.ChangeWalletActivity;
import com.lanvovia.ui.statistic.UserStatActivity;
import com.lanvovia.util.MenuScreenSaver;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Deep links: Branch's session can't reach its server here, so each link's parameters are handed
 * to the presenter as Branch's callback in DlActivity.onStart does.
 */
@RunWith(RobolectricTestRunner.class)
public class DlActivityTest {

    /**
     * The activity from the latest follow(); tests read isFinishing and later started intents from
     * it after the call returns.
     */
    private DlActivity dl;

    /**
     * Ensures the server is up before the first test builds an activity.
     */
    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    /**
     * Builds and fully sets up a new DlActivity, hands the JSON to its presenter, drains the main
     * looper and returns the next started intent, or null when the link started nothing.
     */
    private Intent follow(String params) throws Exception {
        dl = Robolectric.buildActivity(DlActivity.class).setup().get();
        dl.getPresenter().setDeeplinkParams(new JSONObject(params), null);
        // Without this idle, navigation posted to the main looper would not have run yet and the
        // intent would be missing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dl).getNextStartedActivity();
    }

    /**
     * Records the token last mailed to the address, triggers a new mail for the action through a
     * throwaway DlActivity's presenter, then waits until the server holds a different token, so an
     * earlier call's token is never returned.
     */
    private String mailedToken(String email, DeeplinkAction action) throws Exception {
        String before = AppStart.server().tokenSentTo(email);
        ((DlPresenter) Robolectric.buildActivity(DlActivity.class).setup().get().getPresenter())
                .accountManager.sendRequestToGetLinkForChangingAccountData(action);
        // The null check also covers the first request for an address, when before is null.
        AppStart.await(() -> AppStart.server().tokenSentTo(email) != null && !AppStart.server().tokenSentTo(email).equals(before));
        return AppStart.server().tokenSentTo(email);
    }

    /** Waits for the result dialog, checks its text and confirms it. */
    private void confirm(String message) {
        // The dialog shows only after the server answers, so a single idle is not enough and the
        // helper waits instead.
        AppStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Clicking the positive button runs what the dialog does next (for delete, starting
        // login); idling lets that run before the caller inspects started activities.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linksWithATokenOpenTheirScreenAndClose() throws Exception {
        // Each row pairs an action with the screen it must open; both password actions share
        // ChangePasswordActivity, and the is_reset check below expects true for exactly those two.
        Object[][] links = {{"change_email", ChangeEmailActivity.class}, {"change_eth", ChangeWalletActivity.class},
                {"change_password", ChangePasswordActivity.class}, {"reset_password", ChangePasswordActivity.class}};
        for (Object[] link : links) {
            // The token is built from the action, e.g. t-change_eth, so each screen is checked for
            // its own token.
            Intent next = follow("{\"action\":\"" + link[0] + "\",\"token\":\"t-" + link[0] + "\"}");
            assertEquals(((Class<?>) link[1]).getName(), next.getComponent().getClassName());
            assertEquals("t-" + link[0], next.getStringExtra("token"));
            assertEquals(link[1] == ChangePasswordActivity.class, next.getBooleanExtra("is_reset", false));
            assertTrue(dl.isFinishing());
        }
    }

    @Test
    public void verifyAndDeleteRunOnTheServerForALoggedInUserOnly() throws Exception {
        ApiStubServer server = AppStart.server();
        String email = "dl-" + System.nanoTime() + "@example.com";
        server.addUser(email, "dl-pass-2024", "Dana", "Link");

        // Logged out, a delete link starts nothing and only closes DlActivity, even though it
        // carries a token.
        assertNull(follow("{\"action\":\"delete_account\",\"token\":\"x\"}"));
        assertTrue(dl.isFinishing());

        AppStart.logIn(email, "dl-pass-2024");
        // verify_email needs a token the server really mailed, so mailedToken runs before follow
        // builds the link.
        follow("{\"action\":\"verify_email\",\"token\":\"" + mailedToken(email, DeeplinkAction.verifyEmail) + "\"}");
        confirm("Your email address is confirmed.");
        assertTrue(dl.isFinishing());

        follow("{\"action\":\"delete_account\",\"token\":\"" + mailedToken(email, DeeplinkAction.deleteAccount) + "\"}");
        confirm("Your account has been deleted.");
        // Once the deletion dialog is confirmed, the next intent is login with
        // FLAG_ACTIVITY_CLEAR_TASK, and no session can be read back.
        Intent login = shadowOf(dl).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(new SharedPreferenceSessionLiveData(dl).getValueFromPreferences());
    }

    @Test
    public void screenLinksOpenTheirScreenForALoggedInUserAndLoginOtherwise() throws Exception {
        // Logged out, a screen link goes to login instead of settings.
        assertEquals(LoginActivity.class.getName(), follow("{\"screen\":\"settings\"}").getComponent().getClassName());
        assertTrue(dl.isFinishing());

        AppStart.logIn(AppStart.EMAIL, AppStart.PASSWORD);
        assertEquals(MainActivity.class.getName(), follow("{\"screen\":\"settings\"}").getComponent().getClassName());
        // The settings choice is checked through MenuScreenSaver's last opened screen.
        assertEquals(MainActivity.Screen.SETTINGS_SCREEN, new MenuScreenSaver(dl).getLastOpenedScreen());

        // user_id is passed on unchanged as the USER_ID extra.
        Intent stat = follow("{\"screen\":\"user_statistic\",\"user_id\":\"2\"}");
        assertEquals(UserStatActivity.class.getName(), stat.getComponent().getClassName());
        assertEquals("2", stat.getStringExtra("USER_ID"));

        // The question loads in the background before its card opens.
        dl = Robolectric.buildActivity(DlActivity.class).setup().get();
        // follow() is not used here: its one idle doesn't cover the load, so the test waits until
        // DlActivity finishes, which it does after starting the card.
        dl.getPresenter().setDeeplinkParams(new JSONObject("{\"screen\":\"question\",\"event_id\":\"105\"}"), null);
        AppStart.await(dl::isFinishing);
        Intent card = shadowOf(dl).getNextStartedActivity();
        assertEquals(QuestionCardActivity.class.getName(), card.getComponent().getClassName());
        // The card receives the loaded Question, whose id matches event_id 105.
        assertEquals("105", ((Question) card.getSerializableExtra("QUESTION")).getId());
    }

    @Test
    public void anUnknownActionOrALinkWithoutActionOrScreenCloses() throws Exception {
        // An action the presenter doesn't know, and parameters with neither action nor screen,
        // both close DlActivity without starting anything.
        assertNull(follow("{\"action\":\"rename_everything\",\"token\":\"t\"}"));
        assertTrue(dl.isFinishing());
        assertNull(follow("{\"campaign\":\"spring\"}"));
        assertTrue(dl.isFinishing());
    }
}
