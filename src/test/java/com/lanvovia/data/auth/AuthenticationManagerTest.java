package com.lanvovia.data.auth;

import static com.lanvovia.data.LiveDataTestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.lanvovia.data.Resource;
import com.lanvovia.data.Status;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.model.LiveDataKeyValue;
import com.lanvovia.stubserver.ApiStubServer;
import com.lanvovia_old2.data.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules of a new password that no screen test reaches: the server's own check, and the typed-twice match. */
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

    @Test
    public void aSignUpPasswordIsCheckedByTheServerAndANewPasswordMustBeTypedTwice() throws Exception {
        manager.validatePasswordSignUp("harbour-pass");
        Resource<String> password = await(manager.getPasswordValidationLiveData(), r -> r.status != Status.LOADING);
        assertEquals(Status.ERROR, password.status);
        assertTrue(password.message.contains("digits"));
        manager.validatePasswords("new_password", "harbour-77", "harbour-78");
        Resource<LiveDataKeyValue> pair = await(manager.getPasswordValidationLiveData2(), r -> r.status != Status.LOADING);
        assertEquals(app.getString(R.string.ForgotPassAndDelAccountpasswords_match_error), pair.message);
    }
}
