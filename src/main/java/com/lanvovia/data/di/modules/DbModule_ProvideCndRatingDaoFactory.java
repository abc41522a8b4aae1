/*
 * Supplies CndRatingDao by taking a LocalDbCache from dbProvider and passing it to
 * DbModule.provideCndRatingDao, with a null check on the result.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.data.impl.db.CndRatingDao;
import com.lanvovia.data.impl.db.LocalDbCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideCndRatingDaoFactory implements Factory<CndRatingDao> {
  private final DbModule module;

  private final Provider<LocalDbCache> dbProvider;

  public DbModule_ProvideCndRatingDaoFactory(DbModule module, Provider<LocalDbCache> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CndRatingDao get() {
    // dbProvider.get runs first on every call, so a failure to build the database surfaces here
    // before the module method runs.
    return Preconditions.checkNotNull(
        module.provideCndRatingDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CndRatingDao> create(DbModule module, Provider<LocalDbCache> dbProvider) {
    return new DbModule_ProvideCndRatingDaoFactory(module, dbProvider);
  }

  /** Proxies {@link DbModule#provideCndRatingDao(LocalDbCache)}. */
  public static CndRatingDao proxyProvideCndRatingDao(DbModule instance, LocalDbCache db) {
    // Direct call with a ready database and no null check.
    return instance.provideCndRatingDao(db);
  }
}
