/*
 * Supplies ChallengeDao on request: get fetches the LocalDbCache from dbProvider, passes it to
 * DbModule.provideChallengeDao, then rejects a null result.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.data.impl.db.ChallengeDao;
import com.lanvovia.data.impl.db.LocalDbCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideChallengeDaoFactory implements Factory<ChallengeDao> {
  private final DbModule module;

  private final Provider<LocalDbCache> dbProvider;

  public DbModule_ProvideChallengeDaoFactory(
      DbModule module, Provider<LocalDbCache> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ChallengeDao get() {
    // The provider is asked again on every call, so whether the same database comes back depends
    // on it; a null DAO throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideChallengeDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChallengeDao> create(
      DbModule module, Provider<LocalDbCache> dbProvider) {
    return new DbModule_ProvideChallengeDaoFactory(module, dbProvider);
  }

  /** Proxies {@link DbModule#provideChallengeDao(LocalDbCache)}. */
  public static ChallengeDao proxyProvideChallengeDao(DbModule instance, LocalDbCache db) {
    // Skips both the provider and the null check.
    return instance.provideChallengeDao(db);
  }
}
