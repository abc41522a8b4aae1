/*
 * Fills the two injectable DAO fields of a DbChallengeCache from providers stored when the
 * injector is constructed. A caller builds one injector through create or the constructor, then
 * calls injectMembers for each target object. Each call asks both providers for a value, so
 * whether targets share a DAO depends on how the providers are scoped.
 */
package com.lanvovia.data.challenges.cache;

import com.lanvovia.data.impl.db.ChallengeDao;
import com.lanvovia.data.impl.db.UserChallengeDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DbChallengeCache_MembersInjector implements MembersInjector<DbChallengeCache> {
  private final Provider<ChallengeDao> challengeDbCacheProvider;
  private final Provider<UserChallengeDao> userChallengeDbCacheProvider;

  public DbChallengeCache_MembersInjector(
      Provider<ChallengeDao> challengeDbCacheProvider,
      Provider<UserChallengeDao> userChallengeDbCacheProvider) {
    this.challengeDbCacheProvider = challengeDbCacheProvider;
    this.userChallengeDbCacheProvider = userChallengeDbCacheProvider;
  }

  public static MembersInjector<DbChallengeCache> create(
      Provider<ChallengeDao> challengeDbCacheProvider,
      Provider<UserChallengeDao> userChallengeDbCacheProvider) {
    return new DbChallengeCache_MembersInjector(
        challengeDbCacheProvider, userChallengeDbCacheProvider);
  }

  @Override
  public void injectMembers(DbChallengeCache instance) {
    // The challenge DAO is set before the user-challenge DAO. The two assignments are independent,
    // so the order only decides when each provider is queried.
    injectChallengeDbCache(instance, challengeDbCacheProvider.get());
    injectUserChallengeDbCache(instance, userChallengeDbCacheProvider.get());
  }

  public static void injectChallengeDbCache(
      DbChallengeCache instance, ChallengeDao challengeDbCache) {
    instance.challengeDbCache = challengeDbCache;
  }

  public static void injectUserChallengeDbCache(
      DbChallengeCache instance, UserChallengeDao userChallengeDbCache) {
    instance.userChallengeDbCache = userChallengeDbCache;
  }
}
