/*
 * Fills the four injected fields of ChallengeStorage (the challenge, stat and rating DAOs and the
 * executor) from Providers held since construction.
 */
package com.lanvovia.repository.challenge;

import com.lanvovia.data.impl.db.ChallengeDao;
import com.lanvovia.data.impl.db.CndRatingDao;
import com.lanvovia.data.impl.db.CndStatDao;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ChallengeStorage_MembersInjector implements MembersInjector<ChallengeStorage> {
  private final Provider<ChallengeDao> challengeDaoProvider;

  private final Provider<CndStatDao> cndStatDaoProvider;

  private final Provider<CndRatingDao> cndRatingDaoProvider;

  private final Provider<ExecutorService> executorProvider;

  /**
   * Providers are stored, not resolved, so nothing is fetched until injectMembers runs.
   */
  public ChallengeStorage_MembersInjector(
      Provider<ChallengeDao> challengeDaoProvider,
      Provider<CndStatDao> cndStatDaoProvider,
      Provider<CndRatingDao> cndRatingDaoProvider,
      Provider<ExecutorService> executorProvider) {
    this.challengeDaoProvider = challengeDaoProvider;
    this.cndStatDaoProvider = cndStatDaoProvider;
    this.cndRatingDaoProvider = cndRatingDaoProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Static factory taking the same argument order as the constructor; because each Provider is
   * typed, swapping two of them would not compile.
   */
  public static MembersInjector<ChallengeStorage> create(
      Provider<ChallengeDao> challengeDaoProvider,
      Provider<CndStatDao> cndStatDaoProvider,
      Provider<CndRatingDao> cndRatingDaoProvider,
      Provider<ExecutorService> executorProvider) {
    return new ChallengeStorage_MembersInjector(
        challengeDaoProvider, cndStatDaoProvider, cndRatingDaoProvider, executorProvider);
  }

  @Override
  public void injectMembers(ChallengeStorage instance) {
    // Each field takes a fresh get() from its Provider; these must all be set before
    // ChallengeStorage's load or participate methods run, since those use the DAOs and the
    // executor.
    injectChallengeDao(instance, challengeDaoProvider.get());
    injectCndStatDao(instance, cndStatDaoProvider.get());
    injectCndRatingDao(instance, cndRatingDaoProvider.get());
    injectExecutor(instance, executorProvider.get());
  }

  /**
   * The static setters let each field be assigned on its own, writing the package-visible fields
   * directly.
   */
  public static void injectChallengeDao(
      ChallengeStorage instance, ChallengeDao challengeDao) {
    instance.challengeDao = challengeDao;
  }

  public static void injectCndStatDao(
      ChallengeStorage instance, CndStatDao cndStatDao) {
    instance.cndStatDao = cndStatDao;
  }

  public static void injectCndRatingDao(
      ChallengeStorage instance, CndRatingDao cndRatingDao) {
    instance.cndRatingDao = cndRatingDao;
  }

  public static void injectExecutor(
      ChallengeStorage instance, ExecutorService executor) {
    instance.executor = executor;
  }
}
