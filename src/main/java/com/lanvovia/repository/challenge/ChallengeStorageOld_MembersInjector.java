/*
 * Sets the challengeDao field of a ChallengeStorageOld to a ChallengeDao from the held Provider,
 * either through injectMembers or through the static injectChallengeDao.
 */
package com.lanvovia.repository.challenge;

import com.lanvovia.data.impl.db.ChallengeDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeStorageOld_MembersInjector implements MembersInjector<ChallengeStorageOld> {
  private final Provider<ChallengeDao> challengeDaoProvider;

  public ChallengeStorageOld_MembersInjector(Provider<ChallengeDao> challengeDaoProvider) {
    this.challengeDaoProvider = challengeDaoProvider;
  }

  public static MembersInjector<ChallengeStorageOld> create(Provider<ChallengeDao> challengeDaoProvider) {
    return new ChallengeStorageOld_MembersInjector(challengeDaoProvider);
  }

  @Override
  public void injectMembers(ChallengeStorageOld instance) {
    // Calls the Provider on each injection, so one injector can serve many instances.
    injectChallengeDao(instance, challengeDaoProvider.get());
  }

  public static void injectChallengeDao(ChallengeStorageOld instance, ChallengeDao challengeDao) {
    instance.challengeDao = challengeDao;
  }
}
