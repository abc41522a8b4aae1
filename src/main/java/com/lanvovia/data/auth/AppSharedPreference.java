/*
 * Wraps one private SharedPreferences store, opened in the constructor under the APP_PREFERENCE
 * name, with typed getters and setters for strings, ints, booleans, longs and filters. A
 * SharedPreferenceSessionLiveData is built on the same store, and each saved session is mirrored
 * into it. Session values go under fixed keys, and the user and Filter objects are stored as JSON
 * strings made by the injected Gson. Every editor here is written with commit(), so each save
 * completes on the calling thread before the method returns.
 */
package com.lanvovia.data.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.lanvovia.domain.User;
import com.lanvovia.domain.questions.Filter;
import com.google.gson.Gson;

public class AppSharedPreference{
    public static final String APP_PREFERENCE = "null";

    private Context context;
    private SharedPreferences pref;
    private SharedPreferenceSessionLiveData sessionLiveData;
    private Gson gson;

    public AppSharedPreference(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
        // MODE_PRIVATE limits the file to this app; the session live data on the next line is
        // handed this same SharedPreferences instance.
        pref = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        sessionLiveData = new SharedPreferenceSessionLiveData(pref);

    }

    /**
     * Writes the four session keys first, then passes the same values, copied into a
     * com.lanvovia.domain.Session, to the live data after the commit has returned.
     */
    public void saveSession(@NonNull Session session) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("access_token", session.getToken());
        editor.putString("refresh_token", session.getRefreshToken());
        editor.putString("logged_by", session.getLoggedBy());
        editor.putString("user", gson.toJson(session.getUser()));
        editor.commit();
        sessionLiveData.saveSession(new com.lanvovia.domain.Session(session.getToken(), session.getUser(),
                session.getRefreshToken(), session.getLoggedBy()));
    }

    public void saveSession(String accessToken,  String newRefreshToken, String loggedBy, User user) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("access_token", accessToken);
        editor.putString("refresh_token", newRefreshToken);
        editor.putString("logged_by", loggedBy);
        // A null user is stored as a null string rather than serialized; the Session overload
        // above hands getUser() straight to Gson with no such check.
        editor.putString("user", user == null ? null : gson.toJson(user));
        editor.commit();
        sessionLiveData.saveSession(new com.lanvovia.domain.Session(accessToken, user,
                newRefreshToken, loggedBy));
    }

    public String getStringParam(String key){
        return pref.getString(key, null);
    }

    public void saveStringParam(String key, String value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * An absent key reads as 0, the same as getLongParam below, so a stored zero cannot be told
     * apart from no value.
     */
    public int getIntParam(String key){
        return pref.getInt(key, 0);
    }

    public void saveIntParam(String key, int value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Unlike the int and long getters, the caller chooses what an absent key returns.
     */
    public boolean getBooleanParam(String key, boolean defaultValue){
        return pref.getBoolean(key, defaultValue);
    }

    public void saveBooleanParam(String key, boolean value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public long getLongParam(String key){
        return pref.getLong(key, 0);
    }

    public void saveLongParam(String key, long value){
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Reads the same way as getIntParam: an unknown key gives a hash of 0.
     */
    public int getFilterHash(String key) {
        return pref.getInt(key, 0);
    }

    public void setFilterHash(String key, int filterHash) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, filterHash);
        editor.commit();
    }

    public void saveFilter(String key, Filter filter) {
        SharedPreferences.Editor editor = pref.edit();
        // Serializing with the declared Filter type makes Gson use Filter's fields rather than
        // those of a runtime subclass.
        editor.putString(key, gson.toJson(filter, Filter.class));
        editor.commit();
    }

    public Filter getFilter(String key) {
        String filter = pref.getString(key, null);
        // An absent key returns null directly instead of passing null to Gson.
        if (filter == null) return null;

        return gson.fromJson(filter, Filter.class);
    }
}
