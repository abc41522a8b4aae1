/*
 * Supplies UserChallengeDao by handing the LocalDbCache from dbProvider to
 * DbModule.provideUserChallengeDao and rejecting a null result.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.data.impl.db.LocalDbCache;
import com.lanvovia.data.impl.db.UserChallengeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideUserChallengeDaoFactory implements Factory<UserChallengeDao> {
  private final DbModule module;

  private final Provider<LocalDbCache> dbProvider;

  public DbModule_ProvideUserChallengeDaoFactory(
      DbModule module, Provider<LocalDbCache> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserChallengeDao get() {
    // Provider, module method and null check run in that order on every call; a null DAO throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserChallengeDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserChallengeDao> create(
      DbModule module, Provider<LocalDbCache> dbProvider) {
    // Only stores its arguments, so no database is requested until get is called.
    return new DbModule_ProvideUserChallengeDaoFactory(module, dbProvider);
  }

  /** Proxies {@link DbModule#provideUserChallengeDao(LocalDbCache)}. */
  public static UserChallengeDao proxyProvideUserChallengeDao(DbModule instance, LocalDbCache db) {
    return instance.provideUserChallengeDao(db);
  }
}
