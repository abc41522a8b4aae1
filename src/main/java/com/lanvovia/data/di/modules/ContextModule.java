/*
 * Supplies Dagger with the Context passed to the constructor; every injected Context gets that
 * same object, with no conversion to an application context.
 */
package com.lanvovia.data.di.modules;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ContextModule {

    private Context appContext;

    public ContextModule(Context appContext) {
        this.appContext = appContext;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return appContext;
    }
}
