/*
 * Stores the login Session as JSON under the key session and exposes it as live data. The Context
 * constructor uses its own preferences file. Once per process it moves a session from the default
 * file into that file, first patching in a separately stored user if the session has none.
 */
package com.lanvovia.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.domain.Session;
import com.lanvovia.domain.User;
import com.google.gson.Gson;

public class SharedPreferenceSessionLiveData extends SharedPreferenceLiveData<Session> {

    public static final String SESSION = "session";

    public SharedPreferenceSessionLiveData(SharedPreferences sharedPrefs, String key, Session defValue) {
        super(sharedPrefs, key, defValue);
    }

    public SharedPreferenceSessionLiveData(SharedPreferences sharedPrefs) {
        this(sharedPrefs, SESSION, null);
    }

    /**
     * Static, so once any instance sets it, later instances skip migration for the rest of the
     * process.
     */
    public static boolean isMigrationComplete = false;

    public SharedPreferenceSessionLiveData(Context context) {
        super(context.getSharedPreferences("null",
                Context.MODE_PRIVATE),
                SESSION,
                null);

        migrateSession(context);
    }

    private void migrateSession(Context context) {
        if (isMigrationComplete) {
            return;
        } else {
            // The flag is set before any work, so a migration that returns early is never retried.
            isMigrationComplete = true;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("default",
                Context.MODE_PRIVATE);

        if (sharedPreferences == null) return;

        String sessionStr = sharedPreferences.getString(SESSION, null);

        if (sessionStr == null) return;

        Session oldSession = null;

        oldSession = fromJson(sessionStr);

        // If the user is missing, the JSON under key user is parsed and merged in. If parsing
        // throws, the old file is left as it is.
        if (oldSession == null || oldSession.getUser() == null) {
            String oldUserStr = sharedPreferences.getString("user", null);

            try {
                Gson gson = new Gson();
                User user = gson.fromJson(oldUserStr, User.class);
                // A session is rebuilt only when both a session and a user exist. Otherwise
                // oldSession stays as parsed, possibly null.
                if (user != null && oldSession != null) {
                    oldSession = new Session(oldSession.getAccessToken(), user, oldSession.getRefreshToken());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        // The old file is emptied first so later runs find nothing to move. saveSession then
        // writes oldSession, or removes the key when it is null.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
        saveSession(oldSession);
    }

    @Override
    public Session getValueFromPreferences(String key, Session defValue) {
        String valueStr = sharedPrefs.getString(key, null);
        if (valueStr != null) {
            return fromJson(valueStr);
        } else {
            return defValue;
        }
    }

    public Session getValueFromPreferences() {
        String valueStr = sharedPrefs.getString(SESSION, null);
        if (valueStr != null) {
            return fromJson(valueStr);
        } else {
            return null;
        }
    }

    public void saveSession(Session session) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

        if (session != null) {
            editor.putString(SESSION, toJson(session));
        } else {
            // In SharedPreferences, putString with null removes the key.
            editor.putString(SESSION, null);
        }

        editor.commit();
    }
}
