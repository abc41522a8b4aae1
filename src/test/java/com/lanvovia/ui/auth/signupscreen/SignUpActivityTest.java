/*
 * Opens sign-up from the login screen's email button and checks its validation and account
 * creation. The email is typed one key at a time so each change starts its own check, while the
 * name and password are set whole. The test expects the server's duplicate-email error and the
 * password length error, then clears both with new values. It shows that a blank name disables
 * Next. It then submits and expects the splash and main screens, and a new user on the server
 * whose name is split into first and last.
 */
package com.lanvovia.ui.auth.signupscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.ui.auth.splashcreen.SplashScreenActivity;
import com.lanvovia.ui.auth.subscribescreen.SubscribeActivityTest;
import com.lanvovia.ui.mainscreen.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-up with email, from the login screen's sign-up button. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    @Test
    public void fieldsAreValidatedAndTheAccountIsCreatedWithTheSubscriptionChoice() throws Exception {
        AppStart.launch().findViewById(R.id.auth_email_button).performClick();
        SignUpActivity screen = AppStart.awaitScreen(SignUpActivity.class);
        TextView name = screen.findViewById(R.id.reg_name_text_field);
        TextView email = screen.findViewById(R.id.reg_email_text_field);
        TextView password = screen.findViewById(R.id.reg_password_text_field);
        TextInputLayout emailLayout = screen.findViewById(R.id.reg_email_text_field_error_label);
        TextInputLayout passwordLayout = screen.findViewById(R.id.reg_password_text_field_error_label);
        Button next = screen.findViewById(R.id.reg_next_button);

        // Each key starts a new check that cancels the one before; the field ends with the last answer.
        type(email, AppStart.EMAIL);
        password.setText("short1");
        name.setText("Bo Lind");
        // Both errors must show at once; the email one comes from the server because the address
        // belongs to the existing test account.
        AppStart.await(() -> "A user with this email already exists.".equals(String.valueOf(emailLayout.getError()))
                && "The password must be at least 8 characters long".equals(String.valueOf(passwordLayout.getError())));
        type(email, "bo.lind@example.com");
        password.setText("lind-pass-77");
        // All three must hold together: both errors are cleared and Next is enabled.
        AppStart.await(() -> emailLayout.getError() == null && passwordLayout.getError() == null && next.isEnabled());
        // A name of spaces only disables Next.
        name.setText("  ");
        AppStart.await(() -> !next.isEnabled());
        name.setText("Bo Lind");
        AppStart.await(next::isEnabled);

        next.performClick();
        AppStart.awaitScreen(SplashScreenActivity.class);
        AppStart.awaitScreen(MainActivity.class);
        // Waits for the server's copy of the signed-in user with email notifications off, the
        // value this sign-up leaves.
        JsonObject user = SubscribeActivityTest.awaitServerUser(false);
        assertEquals("bo.lind@example.com", user.get("email").getAsString());
        // The full name is split at the space into first and last name.
        assertEquals("Bo", user.get("first_name").getAsString());
        assertEquals("Lind", user.get("last_name").getAsString());
    }

    /** Empties the field and types the text one key at a time, as a user does. */
    private static void type(TextView field, String text) {
        field.setText("");
        for (char key : text.toCharArray()) {
            field.append(String.valueOf(key));
            // Drains the main looper after each key, so that key's check starts before the next
            // key is added.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
