/*
 * Supplies ActiveQuestionDao through DbModule.provideFutureQuestionDao, feeding it the
 * LocalDbCache from localDbProvider and rejecting a null result.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.data.impl.db.ActiveQuestionDao;
import com.lanvovia.data.impl.db.LocalDbCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideFutureQuestionDaoFactory implements Factory<ActiveQuestionDao> {
  private final DbModule module;

  private final Provider<LocalDbCache> localDbProvider;

  public DbModule_ProvideFutureQuestionDaoFactory(
      DbModule module, Provider<LocalDbCache> localDbProvider) {
    this.module = module;
    this.localDbProvider = localDbProvider;
  }

  @Override
  public ActiveQuestionDao get() {
    // localDbProvider is queried anew on each call, so sharing one database depends on that
    // provider; a null DAO throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFutureQuestionDao(localDbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActiveQuestionDao> create(
      DbModule module, Provider<LocalDbCache> localDbProvider) {
    return new DbModule_ProvideFutureQuestionDaoFactory(module, localDbProvider);
  }

  /** Proxies {@link DbModule#provideFutureQuestionDao(LocalDbCache)}. */
  public static ActiveQuestionDao proxyProvideFutureQuestionDao(
      DbModule instance, LocalDbCache localDb) {
    // Direct call with a ready database, skipping the provider and the null check.
    return instance.provideFutureQuestionDao(localDb);
  }
}
