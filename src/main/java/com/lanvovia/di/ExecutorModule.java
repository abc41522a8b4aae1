/*
 * Supplies one cached thread pool per component. The pool starts threads on demand, reuses idle
 * ones, and ends threads that stay idle for sixty seconds.
 */
package com.lanvovia.di;

import android.support.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@Module
public class ExecutorModule {

    @Singleton
    @Provides
    @NonNull
    ExecutorService provideExecutorModule() {
        ExecutorService newCachedThreadPool = Executors.newCachedThreadPool();
        return newCachedThreadPool;
    }
}
