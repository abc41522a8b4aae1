/*
 * Opens the email sign-in screen from the login screen's Log in button and drives its fields and
 * dialogs. Helpers type into a field by id, wait for the Next button to reach a given enabled
 * state, and read the message of the newest dialog; other test classes reuse the dialog helper.
 * The tests cover field validation and a sign-in that leads to the splash and main screens. They
 * also cover a wrong password, a forgot-password reset that the server records, and a reset dialog
 * whose button starts enabled when an email is already typed.
 */
package com.lanvovia.ui.auth.signinscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.ui.auth.splashcreen.SplashScreenActivity;
import com.lanvovia.ui.mainscreen.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Email sign-in and the forgot-password dialog, from the login screen's Log in button. */
@RunWith(RobolectricTestRunner.class)
public class SignInByEmailActivityTest {

    /**
     * Set by open, so every helper that looks up views needs open called first.
     */
    private SignInByEmailActivity screen;

    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    /**
     * Taps the button on the launched login screen, then waits for the sign-in screen, which it
     * stores and returns.
     */
    private SignInByEmailActivity open() {
        AppStart.launch().findViewById(R.id.auth_login_button).performClick();
        return screen = AppStart.awaitScreen(SignInByEmailActivity.class);
    }

    /**
     * Replaces the field's whole text in one call; needs open to have set the screen.
     */
    private void type(int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    /**
     * Validation can settle after the text changes, so the button state is checked repeatedly
     * rather than read once.
     */
    private void awaitNext(boolean enabled) {
        Button next = screen.findViewById(R.id.login_next_button);
        AppStart.await(() -> next.isEnabled() == enabled);
    }

    public static String awaitDialogMessage() {
        // All three must hold: a dialog exists, it is showing, and its message view is present.
        AppStart.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void eachFieldIsValidatedAndNextSignsInThenSplashAndMainOpen() {
        open();
        TextInputLayout emailLayout = screen.findViewById(R.id.login_email_text_field_error_label);
        type(R.id.login_password_text_field, AppStart.PASSWORD);
        // With a valid password already in place, this address must still raise the email error
        // and keep Next off.
        type(R.id.login_email_text_field, "anna@example");
        AppStart.await(() -> "Incorrect email address".equals(String.valueOf(emailLayout.getError())));
        awaitNext(false);
        type(R.id.login_email_text_field, AppStart.EMAIL);
        awaitNext(true);
        // Emptying the email disables Next again, so validity is rechecked on each change.
        type(R.id.login_email_text_field, "");
        awaitNext(false);
        // Five characters, one fewer than the minimum in the expected error text.
        type(R.id.login_password_text_field, "12345");
        type(R.id.login_email_text_field, AppStart.EMAIL);
        TextInputLayout passwordLayout = screen.findViewById(R.id.login_password_text_field_error_label);
        AppStart.await(() -> "The password must be at least 6 characters long".equals(String.valueOf(passwordLayout.getError())));
        awaitNext(false);
        type(R.id.login_password_text_field, AppStart.PASSWORD);
        awaitNext(true);
        // Sign-in succeeds only with both fields valid; the screens must then open in this order,
        // splash before main.
        screen.findViewById(R.id.login_next_button).performClick();
        AppStart.awaitScreen(SplashScreenActivity.class);
        AppStart.awaitScreen(MainActivity.class);
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorInADialog() {
        open();
        type(R.id.login_email_text_field, AppStart.EMAIL);
        type(R.id.login_password_text_field, "wrong-pass-1");
        awaitNext(true);
        screen.findViewById(R.id.login_next_button).performClick();
        // The message is the server's error text shown in a dialog, not a field error.
        assertEquals("Unable to log in with provided credentials.", awaitDialogMessage());
        // Next is enabled again after the failure, so the user can retry.
        awaitNext(true);
    }

    @Test
    public void forgotPasswordSendsTheResetAndShowsTheServersMessage() {
        open();
        screen.findViewById(R.id.login_forgot_password_button).performClick();
        AppStart.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.email)).setText(AppStart.EMAIL);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The message names the address the reset went to.
        assertEquals("We sent instructions to " + AppStart.EMAIL + ".", awaitDialogMessage());
        // The server holds a reset token for the address, which shows the request reached it.
        assertNotNull(AppStart.server().tokenSentTo(AppStart.EMAIL));
    }

    @Test
    public void forgotPasswordOffersTheTypedEmailReadyToSend() {
        open();
        type(R.id.login_email_text_field, AppStart.EMAIL);
        screen.findViewById(R.id.login_forgot_password_button).performClick();
        AppStart.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // With an email already typed on the screen, the reset dialog's positive button starts
        // enabled.
        assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    }
}
