/*
 * Declares singleton-scoped bindings for SharedPreferences and AppShared, both built from an
 * injected Context. SharedPreferences opens a private preferences file under the given name.
 */
package com.lanvovia.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class SharedModule {

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(Context appContext) {
        return appContext.getSharedPreferences("null", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    AppShared provideAppShared(Context context) {
        return new AppShared(context);
    }

}
