package com.lanvovia.data.auth;

import static com.lanvovia.data.LiveDataTestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.lanvovia.data.Resource;
import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.Status;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.model.AuthenticationEvent;
import com.lanvovia.data.model.LiveDataKeyValue;
import com.lanvovia.domain.User;
import com.lanvovia.stubserver.ApiStubServer;
import com.lanvovia_old2.data.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The sign-in and sign-up forms check passwords and emails, locally and then with the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ApiStubServer server = ApiStubServer.start();
    private final AuthenticationManager manager;

    public AuthenticationManagerTest() {
        ComponentBuilder.buildComponent(app, false);
        manager = AuthManagerFactory.createServerAuthManager();
    }

    @After
    public void stop() {
        server.stop();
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

    @Test
    public void signUpIsCheckedByTheServerAndSendsEachFieldUnderItsName() throws Exception {
        manager.validatePasswordSignUp("harbour-pass");
        Resource<String> password = await(manager.getPasswordValidationLiveData(), r -> r.status != Status.LOADING);
        assertEquals(Status.ERROR, password.status);
        assertTrue(password.message.contains("digits"));
        manager.validatePasswords("new_password", "harbour-77", "harbour-78");
        Resource<LiveDataKeyValue> pair = await(manager.getPasswordValidationLiveData2(), r -> r.status != Status.LOADING);
        assertEquals(app.getString(R.string.ForgotPassAndDelAccountpasswords_match_error), pair.message);

        manager.signUp("mia@example.com", "harbour-77", "Mia", "Roth", "IT");
        Resource<AuthenticationEvent> done = await(manager.getAuthenticationLiveData(), r -> r.status != Status.LOADING);
        assertEquals(done.message, Status.SUCCESS, done.status);
        User user = new SharedPreferenceSessionLiveData(app).getValueFromPreferences().getUser();
        assertEquals("Mia", user.getFirstName());
        assertEquals("Roth", user.getLastName());
        assertEquals("IT", user.getCountry().getId());

        manager.validateEmailForSignUp("mia@example.com");
        Resource<String> email = await(manager.getEmailValidationLiveData(), r -> r.status != Status.LOADING);
        assertEquals(Status.ERROR, email.status);
        assertTrue(email.message.contains("already exists"));
    }
}
