package com.lanvovia.data.di.modules;

import android.support.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class ExecutorModule {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Sets the number of threads to keep in the pool, even
     * if they are idle, unless {@code allowCoreThreadTimeOut} is set
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    /**
     * Sets the maximum number of threads to allow in the
     * pool.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * Sets the maximum time that excess idle threads will wait for new
     * tasks before terminating.
     */
    private static final int KEEP_ALIVE = 1;

    @Provides
    @Singleton
    @Named("CachedThreadPool")
    @NonNull
    ExecutorService provideExecutorModule() {
        return Executors.newCachedThreadPool();
    }


    @Provides
    @Singleton
    @Named("ScheduledThreadPool")
    @NonNull
    ExecutorService provideScheduledThreadPoolModule() {
        // A scheduled pool keeps a fixed core of CPU_COUNT + 1 threads; on a 4-core device that is
        // 5. MAXIMUM_POOL_SIZE and KEEP_ALIVE have no effect here.
        ScheduledThreadPoolExecutor executorService = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE);
        // Cancelled tasks are dropped from the work queue at once instead of waiting there until
        // their delay runs out.
        executorService.setRemoveOnCancelPolicy(true);
        return executorService;
    }

}
