/*
 * Supplies CountryDao by taking the LocalDbCache from dbProvider and passing it to
 * DbModule.provideCountryDao, then checking the result for null.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.data.impl.db.CountryDao;
import com.lanvovia.data.impl.db.LocalDbCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideCountryDaoFactory implements Factory<CountryDao> {
  private final DbModule module;

  private final Provider<LocalDbCache> dbProvider;

  public DbModule_ProvideCountryDaoFactory(DbModule module, Provider<LocalDbCache> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CountryDao get() {
    // A null DAO becomes a NullPointerException with this message; otherwise the module's result
    // is returned unchanged, with no caching in this class.
    return Preconditions.checkNotNull(
        module.provideCountryDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountryDao> create(DbModule module, Provider<LocalDbCache> dbProvider) {
    return new DbModule_ProvideCountryDaoFactory(module, dbProvider);
  }

  /** Proxies {@link DbModule#provideCountryDao(LocalDbCache)}. */
  public static CountryDao proxyProvideCountryDao(DbModule instance, LocalDbCache db) {
    // Bypasses the provider and the null check.
    return instance.provideCountryDao(db);
  }
}
