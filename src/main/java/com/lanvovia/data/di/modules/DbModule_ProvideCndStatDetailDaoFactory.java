/*
 * Supplies CndStatDetailDao: get resolves the LocalDbCache through dbProvider, gives it to
 * DbModule.provideCndStatDetailDao and refuses a null answer.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.data.impl.db.CndStatDetailDao;
import com.lanvovia.data.impl.db.LocalDbCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideCndStatDetailDaoFactory implements Factory<CndStatDetailDao> {
  private final DbModule module;

  private final Provider<LocalDbCache> dbProvider;

  public DbModule_ProvideCndStatDetailDaoFactory(
      DbModule module, Provider<LocalDbCache> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CndStatDetailDao get() {
    // The order is provider first, then module method, then null check, and each call repeats all
    // three because nothing is cached here.
    return Preconditions.checkNotNull(
        module.provideCndStatDetailDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CndStatDetailDao> create(
      DbModule module, Provider<LocalDbCache> dbProvider) {
    // Keeps its arguments unused until get, so creating the factory opens no database and requests
    // nothing from the provider.
    return new DbModule_ProvideCndStatDetailDaoFactory(module, dbProvider);
  }

  /** Proxies {@link DbModule#provideCndStatDetailDao(LocalDbCache)}. */
  public static CndStatDetailDao proxyProvideCndStatDetailDao(DbModule instance, LocalDbCache db) {
    return instance.provideCndStatDetailDao(db);
  }
}
