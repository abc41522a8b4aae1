/*
 * Supplies preference storage as singletons: an AppSharedPreference built from the graph's Context
 * and Gson, and a SharedPreferences file opened through the Context.
 */
package com.lanvovia.data.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.data.auth.AppSharedPreference;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SharedPreferenceModule {

    @Provides
    @Singleton
    AppSharedPreference provideAppSharedPreference(Context context, Gson gson) {
        return new AppSharedPreference(context, gson);
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences("null", Context.MODE_PRIVATE);
    }
}
