/*
 * Sets StatisticManager's executorService field from a Provider, drawing one instance for each
 * injectMembers call. injectExecutorService assigns an executor the caller already holds.
 */
package com.lanvovia.statistic;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class StatisticManager_MembersInjector implements MembersInjector<StatisticManager> {
  private final Provider<ExecutorService> executorServiceProvider;

  public StatisticManager_MembersInjector(Provider<ExecutorService> executorServiceProvider) {
    this.executorServiceProvider = executorServiceProvider;
  }

  public static MembersInjector<StatisticManager> create(
      Provider<ExecutorService> executorServiceProvider) {
    return new StatisticManager_MembersInjector(executorServiceProvider);
  }

  @Override
  public void injectMembers(StatisticManager instance) {
    // The executor is fetched at injection time, so a provider returning a new pool would give
    // each manager its own pool.
    injectExecutorService(instance, executorServiceProvider.get());
  }

  public static void injectExecutorService(
      StatisticManager instance, ExecutorService executorService) {
    instance.executorService = executorService;
  }
}
