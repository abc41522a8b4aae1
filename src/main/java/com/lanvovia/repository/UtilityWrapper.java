/*
 * Gives classes that are not injected, such as Repository, the named cached thread pool and
 * AppSharedPreference by injecting itself from the component in its constructor.
 */
package com.lanvovia.repository;

import com.lanvovia.data.auth.AppSharedPreference;
import com.lanvovia.data.di.ComponentBuilder;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Named;

public class UtilityWrapper {
    @Inject
    @Named("CachedThreadPool")
    ExecutorService executor;
    @Inject
    AppSharedPreference appSharedPreference;

    public UtilityWrapper(){
        ComponentBuilder.getComponent().inject(this);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public AppSharedPreference getAppSharedPreference() {
        return appSharedPreference;
    }
}
