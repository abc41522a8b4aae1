/*
 * Builds one Gson in the constructor and hands that same object both to the dependency graph
 * through provideGson and to direct callers through getGson, so both share one configuration.
 */
package com.lanvovia.data.di.modules;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dagger.Module;
import dagger.Provides;

import java.util.Date;

import javax.inject.Singleton;

@Module
public class GsonModule {

    private Gson gson;

    private final String DATE_TIME_JSON_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public GsonModule() {
        new TypeToken<Pair<String, String>>() {
        }.getType();
        // Maps with object keys are written as arrays of key-value pairs rather than through the
        // keys' toString, and Date values go through DateTimeAdapter.
        gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .registerTypeAdapter(Date.class, new DateTimeAdapter())
                .create();
    }

    public Gson getGson() {
        return gson;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return gson;
    }

}
