/*
 * Dagger module that supplies the singleton Session, built once from the domain session persisted
 * in SharedPreferences. When nothing is saved, an empty Session is returned, so the provider never
 * yields null.
 */
package com.lanvovia.data.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.lanvovia.data.SharedPreferenceSessionLiveData;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SessionModule {

    private Context context;
    private Gson gson;

    public SessionModule(@NonNull Context context, @NonNull Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    @Provides
    @Singleton
    @NonNull
    Session provideSession() {
        return readLastSavedSession();
    }

    private Session readLastSavedSession() {
        Session session;
        // The preference file is opened by this exact name, and the saved session is read from it
        // through the same helper the authenticator uses.
        SharedPreferences pref = context.getSharedPreferences("null", Context.MODE_PRIVATE);
        SharedPreferenceSessionLiveData sharedPreferenceSessionLiveData = new SharedPreferenceSessionLiveData(pref);
        com.lanvovia.domain.Session savedSession = sharedPreferenceSessionLiveData.getValueFromPreferences();
        if(savedSession == null){
            session = new Session();
        } else {
            // Copies the user, both tokens and the login method into the in-memory session.
            session = new Session(savedSession.getUser(), savedSession.getAccessToken(), savedSession.getRefreshToken(), savedSession.getLoggedBy());
        }
        return session;
    }

}
