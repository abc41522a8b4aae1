/*
 * Checks that the OkHttp client from the network module's factory sends the saved access token as
 * a Bearer header. A helper builds that client over a given preferences file and adds an
 * interceptor that records the Authorization header. The interceptor answers with an empty JSON
 * array, so no network is used, and the helper then makes one call. The test expects no header at
 * first. It then saves a session through the session LiveData, reads that session back from the
 * same preferences file, and expects the token in the header.
 */
package com.lanvovia.data.impl.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.domain.Session;
import com.lanvovia.domain.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A saved session stays in the preferences, and every API request carries its access token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkModuleTest {

    private String sentAuthorization(SharedPreferences prefs) throws Exception {
        // One-element array so the lambda can hand back the header it saw; a local captured by a
        // lambda must be effectively final.
        String[] sent = new String[1];
        OkHttpClient client = NetworkModule_ProvideOkHttpClientFactory
                .proxyProvideOkHttpClient(new NetworkModule(false), prefs).newBuilder()
                .addInterceptor(chain -> {
                    // Added through newBuilder after the client's existing interceptors, so it
                    // sees the request as they left it.
                    sent[0] = chain.request().header("Authorization");
                    // Returning a built 200 response instead of calling proceed keeps the request
                    // off the network.
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "[]")).build();
                }).build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/events").build()).execute().close();
        return sent[0];
    }

    @Test
    public void savedSessionIsReadBackAndSentAsBearerToken() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ComponentBuilder.buildComponent(app, false);
        // The file name must be the one that SharedPreferenceSessionLiveData built from the
        // context writes to, because the read-back below goes through this object.
        SharedPreferences prefs = app.getSharedPreferences("null", Context.MODE_PRIVATE);
        // Before any session is saved, the request carries no Authorization header.
        assertNull(sentAuthorization(prefs));

        new SharedPreferenceSessionLiveData(app).saveSession(
                new Session("access-1", new User("u1", "Ann", "Lee", null), "refresh-1", "email"));

        // Reads the session back through this preferences object rather than the context, so it
        // shows the two constructors share one file.
        Session saved = new SharedPreferenceSessionLiveData(prefs).getValueFromPreferences();
        assertEquals("u1", saved.getUser().getId());
        assertEquals("refresh-1", saved.getRefreshToken());
        assertEquals("email", saved.getLoggedBy());
        assertEquals("Bearer access-1", sentAuthorization(prefs));
    }
}
