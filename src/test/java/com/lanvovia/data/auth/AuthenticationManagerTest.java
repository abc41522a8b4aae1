package com.lanvovia.data.auth;

import static com.lanvovia.data.LiveDataTestUtil.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.lanvovia.data.Resource;
import com.lanvovia.data.Status;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia_old2.data.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The sign-in and sign-up forms check passwords and emails before anything is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final AuthenticationManager manager;

    public AuthenticationManagerTest() {
        ComponentBuilder.buildComponent(app, false);
        manager = AuthManagerFactory.createServerAuthManager();
    }

    /** The error that the listener gets, or "ok". */
    private static CompletableFuture<String> listener(AuthenticationManager.StringValidationListener[] out) {
        CompletableFuture<String> result = new CompletableFuture<>();
        out[0] = new AuthenticationManager.StringValidationListener() {
            @Override public void onSuccessValidation(String string) { result.complete("ok"); }
            @Override public void onFailedValidation(String string, String message) { result.complete(message); }
        };
        return result;
    }

    private String signInPassword(String password) throws Exception {
        AuthenticationManager.StringValidationListener[] handler = new AuthenticationManager.StringValidationListener[1];
        CompletableFuture<String> result = listener(handler);
        manager.validatePasswordForSignIn(password, handler[0]);
        return result.get(5, TimeUnit.SECONDS);
    }

    private String signInEmail(String email) throws Exception {
        AuthenticationManager.StringValidationListener[] handler = new AuthenticationManager.StringValidationListener[1];
        CompletableFuture<String> result = listener(handler);
        manager.validateEmailForSignIn(email, handler[0]);
        return result.get(5, TimeUnit.SECONDS);
    }

    @Test
    public void passwordNeedsSixCharactersToSignInAndEightToSignUp() throws Exception {
        assertEquals(app.getString(R.string.Authorizationpassword_min6), signInPassword(" 12345 "));
        assertEquals("ok", signInPassword("123456"));

        manager.validatePasswordSignUp("1234567");
        Resource<String> signUp = await(manager.getPasswordValidationLiveData(), r -> r.status != Status.LOADING);
        assertEquals(Status.ERROR, signUp.status);
        assertEquals(app.getString(R.string.Authorizationpassword_min8), signUp.message);
    }

    @Test
    public void emailMustMatchTheAddressPattern() throws Exception {
        assertEquals(app.getString(R.string.Authorizationicorrect_mail), signInEmail("ann@"));
        assertEquals(app.getString(R.string.Authorizationicorrect_mail), signInEmail("   "));
        assertEquals("ok", signInEmail("ann.lee+x@mail.example.com"));
    }
}
