package com.lanvovia.ui.auth.loginscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.lanvovia.AppStart;
import com.lanvovia.R;
import com.lanvovia.ui.auth.signinscreen.SignInByEmailActivityTest;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Social login and the terms links of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() {
        AppStart.server();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void facebookStartsTheSdksLoginWithThePermissionsAsked() throws Exception {
        // Android creates the manifest's providers at start; the SDK initialises itself in its own.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.lanvovia.FacebookInitProvider");
        AppStart.launch().findViewById(R.id.auth_facebook_button).performClick();
        Intent started = nextStarted();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Method permissions = request.getClass().getDeclaredMethod("getPermissions");
        permissions.setAccessible(true);
        assertEquals(Collections.singleton("publish_actions"), permissions.invoke(request));
    }

    @Test
    public void twitterShowsTheStandInsFailure() {
        AppStart.launch().findViewById(R.id.auth_twitter_button).performClick();
        assertEquals("Twitter sign-in is not available", SignInByEmailActivityTest.awaitDialogMessage());
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        TextView bottom = AppStart.launch().findViewById(R.id.bottom_text);
        Spanned text = (Spanned) bottom.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        Set<String> pages = new HashSet<>();
        for (ClickableSpan link : links) {
            link.onClick(bottom);
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            pages.add(view.getDataString());
        }
        assertEquals(new HashSet<>(Arrays.asList("https://legal.example/terms-of-use", "https://legal.example/privacy-policy")), pages);
    }
}
