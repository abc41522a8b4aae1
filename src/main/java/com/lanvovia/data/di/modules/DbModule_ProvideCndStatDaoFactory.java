/*
 * Supplies CndStatDao by passing the LocalDbCache from dbProvider to DbModule.provideCndStatDao
 * and rejecting a null result.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.data.impl.db.CndStatDao;
import com.lanvovia.data.impl.db.LocalDbCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideCndStatDaoFactory implements Factory<CndStatDao> {
  private final DbModule module;

  private final Provider<LocalDbCache> dbProvider;

  public DbModule_ProvideCndStatDaoFactory(DbModule module, Provider<LocalDbCache> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CndStatDao get() {
    // Both the provider and the module method run again on each call; the message is the text of
    // the NullPointerException thrown for null.
    return Preconditions.checkNotNull(
        module.provideCndStatDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CndStatDao> create(DbModule module, Provider<LocalDbCache> dbProvider) {
    return new DbModule_ProvideCndStatDaoFactory(module, dbProvider);
  }

  /** Proxies {@link DbModule#provideCndStatDao(LocalDbCache)}. */
  public static CndStatDao proxyProvideCndStatDao(DbModule instance, LocalDbCache db) {
    // Used where a database is already at hand; it bypasses the provider and the null check.
    return instance.provideCndStatDao(db);
  }
}
