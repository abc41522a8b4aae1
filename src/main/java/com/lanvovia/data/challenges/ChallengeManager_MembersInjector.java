/*
 * Implements Dagger's MembersInjector for ChallengeManager: it holds a provider for an
 * ExecutorService and, on each injectMembers call, takes one instance from it and writes it into
 * the package-visible executorService field. The static injectExecutorService sets that field
 * directly, which works only because both classes share a package.
 */
package com.lanvovia.data.challenges;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ChallengeManager_MembersInjector implements MembersInjector<ChallengeManager> {
  private final Provider<ExecutorService> executorServiceProvider;

  public ChallengeManager_MembersInjector(Provider<ExecutorService> executorServiceProvider) {
    this.executorServiceProvider = executorServiceProvider;
  }

  public static MembersInjector<ChallengeManager> create(
      Provider<ExecutorService> executorServiceProvider) {
    return new ChallengeManager_MembersInjector(executorServiceProvider);
  }

  @Override
  public void injectMembers(ChallengeManager instance) {
    injectExecutorService(instance, executorServiceProvider.get());
  }

  public static void injectExecutorService(
      ChallengeManager instance, ExecutorService executorService) {
    instance.executorService = executorService;
  }
}
