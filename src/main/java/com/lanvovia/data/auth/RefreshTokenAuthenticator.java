/*
 * Lets OkHttp recover from an authentication challenge by refreshing the stored session and
 * retrying the request. Requests whose URL contains an exclude path are not retried. Under a
 * process-wide lock, a refresh is attempted only when the failed request's Authorization header
 * still contains the stored access token. A successful refresh saves the new session, and a failed
 * one clears the session and broadcasts a logout action. The retried request is then rebuilt with
 * fixed headers and whatever access token is stored after the lock is released.
 */
package com.lanvovia.data.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.data.di.ComponentBuilder;
import com.lanvovia.data.model.AuthenticationResponse;
import com.lanvovia.logs.AmplitudeEvent;
import com.lanvovia.logs.AmplitudeEventName;
import com.lanvovia.logs.AmplitudeLogger;
import com.lanvovia_old2.data.R;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import okhttp3.Authenticator;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class RefreshTokenAuthenticator implements Authenticator {
    /**
     * Substrings matched against the full request URL; any match means no retry.
     */
    private final String[] excludePaths;
    /**
     * Static, so every instance shares it and at most one refresh runs at a time in the process.
     */
    private static Object lockObject = new Object();

    /**
     * Reads and writes the persisted session; it is built from the injected preferences in the
     * constructor.
     */
    final SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData;

    private final AtomicInteger takingAccessTokenCounter = new AtomicInteger();

    @Inject
    Context context;

    @Inject
    SharedPreferences pref;
    @Inject
    AppSharedPreference sharedPreference;

    public RefreshTokenAuthenticator(String[] excludePaths) {
        // Injection must run first, because the pref field is still null until it does.
        ComponentBuilder.getComponent().inject(this);
        this.excludePaths = excludePaths;
        sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(pref);
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        // Example: with {"/login"} and a URL ending in "/auth/login", null is returned and OkHttp
        // hands the 401 response to the caller.
        for (String excludePath : excludePaths) {
            if (response.request().url().toString().contains(excludePath)) {
                return null;
            }
        }
        synchronized (lockObject) {
            try {
                String accessToken = null;

                try {
                    Response responseWithNewToken = response.newBuilder().build();
                    Headers headers = responseWithNewToken.request().headers();
                    // A value such as "Bearer abc" matches a stored token "abc" by substring. If
                    // another thread already refreshed, the stored token differs, refresh is
                    // skipped and the retry below uses the new token.
                    accessToken = headers.get("Authorization");
                    com.lanvovia.domain.Session currentSession = sharedPreferenceSessionLiveData.getValueFromPreferences();
                    if (currentSession != null
                            && accessToken != null
                            && accessToken.contains(currentSession.getAccessToken())) {
                        AuthenticationResponse authenticationResponse = null;
                        if (currentSession.getRefreshToken() != null) {
                            // Blocking network call made while holding the lock, so other failing
                            // requests wait here until it finishes.
                            authenticationResponse = refreshToken(currentSession.getRefreshToken());
                        }
                        if (currentSession == null) {
                            return null;
                        } else if (authenticationResponse == null) {
                            // Reached when there is no refresh token or the refresh failed. The
                            // session is cleared and the logout broadcast is delivered to local
                            // receivers before sendBroadcastSync returns.
                            sharedPreferenceSessionLiveData.saveSession(null);
                            AmplitudeLogger.getInstance().log(new AmplitudeEvent(AmplitudeEventName.Logout_invalid_token));
                            Intent intent = new Intent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.setAction("com.cnd.domain.LOGOUT_ACTION");
                            LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
                            sharedPreferenceSessionLiveData.saveSession(null);
                            return null;
                        } else {
                            // The constructor argument order is access token, user, then refresh
                            // token.
                            com.lanvovia.domain.Session session = new com.lanvovia.domain.Session(authenticationResponse.getAccessToken(), authenticationResponse.getUser(), authenticationResponse.getRefreshToken());
                            sharedPreferenceSessionLiveData.saveSession(session);
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including I/O errors from the refresh call, ends in no retry.
                    e.printStackTrace();
                    return null;
                }
            } finally {

            }
        }
        // Reads the session again outside the lock, so it sees a token saved by this thread or an
        // earlier one. Without a session, the copied original Authorization header is kept.
        Request.Builder builder = response.request().newBuilder();
        com.lanvovia.domain.Session session = sharedPreferenceSessionLiveData.getValueFromPreferences();
        builder.header("User-Agent", "Android")
                .header("Connection", "close")
                .header("lang", context.getString(R.string.lang))
                .header("Accept-Language", context.getString(R.string.lang));
        if (session != null && session.getAccessToken() != null) {
            builder.header("Authorization",
                    String.format("Bearer %s", session.getAccessToken()));
        }
        return builder.build();
    }

    private AuthenticationResponse refreshToken(String refreshToken) throws IOException {
        // The base URL can be overridden through a JVM system property, and the path is appended
        // to it.
        String service = System.getProperty("lanvovia.refresh_url", "https://api.service.example/v3.3/auth");
        String postRequest = "/refresh_token";
        AuthenticationResponse authenticationResponse = null;

        if (refreshToken == null) return null;

        URL url = new URL(service + postRequest);

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setUseCaches(false);
        connection.setDoOutput(true);

        DataOutputStream wr = new DataOutputStream(connection.getOutputStream());

        String urlParameters = String.format("{\"grant_type\": \"refresh_token\",\"refresh_token\": \"%s\"}", refreshToken);

        wr.writeBytes(urlParameters);
        wr.flush();
        wr.close();
        // Any status other than 200 yields null, which the caller treats as a failed refresh and
        // logs the user out.
        if (connection.getResponseCode() != 200) {
            connection.disconnect();
            return null;
        }
        InputStream is = connection.getInputStream();
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuffer response = new StringBuffer();
        // Lines are joined without separators, which leaves a JSON body intact.
        while ((line = rd.readLine()) != null) {
            response.append(line);
        }
        rd.close();
        Gson gson = new Gson();
        String responseBody = response.toString();
        // Gson returns null for an empty body, which also leads to logout.
        authenticationResponse = gson.fromJson(responseBody, AuthenticationResponse.class);
        return authenticationResponse;
    }
}
