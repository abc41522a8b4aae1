/*
 * Fills RatingManager's executorService field from a Provider when the manager's constructor calls
 * the component's inject, taking one ExecutorService per injectMembers call.
 */
package com.lanvovia.rating;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class RatingManager_MembersInjector implements MembersInjector<RatingManager> {
  private final Provider<ExecutorService> executorServiceProvider;

  public RatingManager_MembersInjector(Provider<ExecutorService> executorServiceProvider) {  
    this.executorServiceProvider = executorServiceProvider;
  }

  public static MembersInjector<RatingManager> create(Provider<ExecutorService> executorServiceProvider) {  
    return new RatingManager_MembersInjector(executorServiceProvider);
  }

  @Override
  public void injectMembers(RatingManager instance) {  
    injectExecutorService(instance, executorServiceProvider.get());
  }

  /**
   * Writes the field directly, so it must stay package-visible.
   */
  public static void injectExecutorService(RatingManager instance, ExecutorService executorService) {  
    instance.executorService = executorService;
  }
}
