/*
 * Supplies PrizeDao: each get takes a LocalDbCache from dbProvider, hands it to
 * DbModule.provideCndPrizeDao and refuses a null result.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.data.impl.db.LocalDbCache;
import com.lanvovia.data.impl.db.PrizeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideCndPrizeDaoFactory implements Factory<PrizeDao> {
  private final DbModule module;

  private final Provider<LocalDbCache> dbProvider;

  public DbModule_ProvideCndPrizeDaoFactory(DbModule module, Provider<LocalDbCache> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PrizeDao get() {
    // Nothing is cached here, so every call repeats both steps; a null return throws
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideCndPrizeDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrizeDao> create(DbModule module, Provider<LocalDbCache> dbProvider) {
    // Stores the module and provider without calling either, so no database work happens until
    // get.
    return new DbModule_ProvideCndPrizeDaoFactory(module, dbProvider);
  }

  /** Proxies {@link DbModule#provideCndPrizeDao(LocalDbCache)}. */
  public static PrizeDao proxyProvideCndPrizeDao(DbModule instance, LocalDbCache db) {
    return instance.provideCndPrizeDao(db);
  }
}
