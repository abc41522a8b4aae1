/*
 * Drives AuthenticationManager against a fresh ApiStubServer for each test and reads its results
 * from LiveData through LiveDataTestUtil.await. The second test wraps
 * LanvoviaServerAuthentificator so that the first email and password checks block until the
 * manager interrupts them. Those checks fail only after the newer checks have posted, and the test
 * asserts that the late failures leave the newer results in place.
 */
package com.lanvovia.data.auth;

import static com.lanvovia.data.LiveDataTestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.lanvovia.data.Resource;
import com.lanvovia.data.Status;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.impl.network.LanvoviaServerAuthentificator;
import com.lanvovia.data.model.LiveDataKeyValue;
import com.lanvovia.stubserver.ApiStubServer;
import com.lanvovia_old2.data.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;

/**
 * The rules of a new password that no screen test reaches: the server's own check, and the typed-twice match;
 * and a field check that a newer one cancels, whose late failure a screen test can't time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthenticationManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so every test gets its own server, which stop()
     * shuts down.
     */
    private final ApiStubServer server = ApiStubServer.start();
    private final AuthenticationManager manager;

    public AuthenticationManagerTest() {
        // Field initialisers run before this body, so the server is already running when the
        // component is built and the manager is created.
        ComponentBuilder.buildComponent(app, false);
        manager = AuthManagerFactory.createServerAuthManager();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aSignUpPasswordIsCheckedByTheServerAndANewPasswordMustBeTypedTwice() throws Exception {
        manager.validatePasswordSignUp("harbour-pass");
        // await returns at the first result whose status has left LOADING, so the settled answer
        // is checked whether it is a success or an error.
        Resource<String> password = await(manager.getPasswordValidationLiveData(), r -> r.status != Status.LOADING);
        assertEquals(Status.ERROR, password.status);
        // The server refuses this password, and the refusal text must mention digits.
        assertTrue(password.message.contains("digits"));
        // Two different new passwords must produce the app's match error on the second validation
        // LiveData.
        manager.validatePasswords("new_password", "harbour-77", "harbour-78");
        Resource<LiveDataKeyValue> pair = await(manager.getPasswordValidationLiveData2(), r -> r.status != Status.LOADING);
        // The expected text comes from the data module's string resource, so a change to its
        // wording does not break the test.
        assertEquals(app.getString(R.string.ForgotPassAndDelAccountpasswords_match_error), pair.message);
    }

    /** A check that the next key cancels posts nothing, even when it fails after the newer answer. */
    @Test
    public void aCancelledCheckPostsNothing() throws Exception {
        // The latch counts one blocked request per field, so sent.await() returns only when both
        // old checks are in flight.
        CountDownLatch sent = new CountDownLatch(2);
        CountDownLatch newerAnswered = new CountDownLatch(1);
        AuthenticationManager typing = new AuthenticationManager(new LanvoviaServerAuthentificator() {
            /** The request is on the line when it is cancelled, and fails as OkHttp does once the newer answer is in. */
            private void cancelledOnTheLine() throws IOException {
                sent.countDown();
                try {
                    // The sleep keeps the call blocked until an interrupt ends it; if no interrupt
                    // comes within 30 s, the method returns and the real check runs.
                    Thread.sleep(30000);
                } catch (InterruptedException cancelled) {
                    try {
                        // The failure is held back until the test signals that the newer answers
                        // have posted, so it arrives late.
                        newerAnswered.await();
                    } catch (InterruptedException e) {
                    }
                    // The catch cleared the interrupt flag, so it is set again before the call
                    // fails with InterruptedIOException.
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException("interrupted");
                }
            }

            @Override
            public void validateEmailForSignUp(String email) throws IOException {
                // Only the first, one-character-shorter email and password block; the newer values
                // go straight to the real server calls.
                if (email.equals("anna@example.co")) cancelledOnTheLine();
                super.validateEmailForSignUp(email);
            }

            @Override
            public void validatePassword(String password, boolean isSignUp) throws IOException {
                if (password.equals("anna-pass-202")) cancelledOnTheLine();
                super.validatePassword(password, isSignUp);
            }
        });
        typing.validateEmailForSignUp("anna@example.co");
        typing.validatePasswordSignUp("anna-pass-202");
        // Both first checks must be blocked before the newer ones start, so that the newer calls
        // are the ones that cancel them.
        sent.await();
        typing.validateEmailForSignUp("anna@example.com");
        typing.validatePasswordSignUp("anna-pass-2024");
        // The newer email belongs to the seed user, so its check ends in ERROR, while the newer
        // password check succeeds.
        await(typing.getEmailValidationLiveData(), r -> r.status == Status.ERROR);
        await(typing.getPasswordValidationLiveData(), r -> r.status == Status.SUCCESS);
        // Releasing the latch lets both interrupted calls throw now; the sleep and the idle give
        // any post they make time to reach the LiveData.
        newerAnswered.countDown();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // If a cancelled failure had posted, these values would show its error instead of the
        // newer results.
        assertEquals("A user with this email already exists.", typing.getEmailValidationLiveData().getValue().message);
        assertEquals(Status.SUCCESS, typing.getPasswordValidationLiveData().getValue().status);
    }
}
