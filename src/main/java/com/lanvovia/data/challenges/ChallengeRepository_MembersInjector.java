/*
 * Implements Dagger's MembersInjector for ChallengeRepository: it keeps one provider per injected
 * field and, on injectMembers, takes an instance from each and writes it into the matching
 * package-visible field. The static inject methods set a single field directly, so a caller can
 * fill one dependency without building the injector.
 */
package com.lanvovia.data.challenges;

import com.lanvovia.data.impl.db.ChallengeDao;
import com.lanvovia.data.impl.db.UserChallengeDao;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ChallengeRepository_MembersInjector
    implements MembersInjector<ChallengeRepository> {
  private final Provider<ChallengeDao> challengeDbCacheProvider;

  private final Provider<UserChallengeDao> userChallengeDbCacheProvider;

  /**
   * The two ExecutorService providers are told apart only by which field they feed; passing them
   * in swapped order would put the pooled executor where startTimers casts to
   * ScheduledThreadPoolExecutor.
   */
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<ExecutorService> scheduledExecutorProvider;

  public ChallengeRepository_MembersInjector(
      Provider<ChallengeDao> challengeDbCacheProvider,
      Provider<UserChallengeDao> userChallengeDbCacheProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ExecutorService> scheduledExecutorProvider) {
    this.challengeDbCacheProvider = challengeDbCacheProvider;
    this.userChallengeDbCacheProvider = userChallengeDbCacheProvider;
    this.executorServiceProvider = executorServiceProvider;
    this.scheduledExecutorProvider = scheduledExecutorProvider;
  }

  public static MembersInjector<ChallengeRepository> create(
      Provider<ChallengeDao> challengeDbCacheProvider,
      Provider<UserChallengeDao> userChallengeDbCacheProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<ExecutorService> scheduledExecutorProvider) {
    return new ChallengeRepository_MembersInjector(
        challengeDbCacheProvider,
        userChallengeDbCacheProvider,
        executorServiceProvider,
        scheduledExecutorProvider);
  }

  /**
   * Each call asks every provider once, so whether repositories share instances depends on what
   * each provider returns.
   */
  @Override
  public void injectMembers(ChallengeRepository instance) {
    injectChallengeDbCache(instance, challengeDbCacheProvider.get());
    injectUserChallengeDbCache(instance, userChallengeDbCacheProvider.get());
    injectExecutorService(instance, executorServiceProvider.get());
    injectScheduledExecutor(instance, scheduledExecutorProvider.get());
  }

  /**
   * These static setters write the fields directly and rely on them being package-visible in this
   * package.
   */
  public static void injectChallengeDbCache(
      ChallengeRepository instance, ChallengeDao challengeDbCache) {
    instance.challengeDbCache = challengeDbCache;
  }

  public static void injectUserChallengeDbCache(
      ChallengeRepository instance, UserChallengeDao userChallengeDbCache) {
    instance.userChallengeDbCache = userChallengeDbCache;
  }

  public static void injectExecutorService(
      ChallengeRepository instance, ExecutorService executorService) {
    instance.executorService = executorService;
  }

  public static void injectScheduledExecutor(
      ChallengeRepository instance, ExecutorService scheduledExecutor) {
    instance.scheduledExecutor = scheduledExecutor;
  }
}
