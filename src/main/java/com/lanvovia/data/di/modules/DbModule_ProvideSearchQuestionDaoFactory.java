/*
 * Supplies SearchQuestionDao: get takes a LocalDbCache from dbProvider, passes it to
 * DbModule.provideSearchQuestionDao, and throws NullPointerException if the result is null.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.data.impl.db.LocalDbCache;
import com.lanvovia.data.impl.db.SearchQuestionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideSearchQuestionDaoFactory implements Factory<SearchQuestionDao> {
  private final DbModule module;

  private final Provider<LocalDbCache> dbProvider;

  public DbModule_ProvideSearchQuestionDaoFactory(
      DbModule module, Provider<LocalDbCache> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SearchQuestionDao get() {
    // The provider is asked again on each call, so whether the same database and DAO come back
    // depends on it and on the module, not on this class.
    return Preconditions.checkNotNull(
        module.provideSearchQuestionDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchQuestionDao> create(
      DbModule module, Provider<LocalDbCache> dbProvider) {
    return new DbModule_ProvideSearchQuestionDaoFactory(module, dbProvider);
  }

  /** Proxies {@link DbModule#provideSearchQuestionDao(LocalDbCache)}. */
  public static SearchQuestionDao proxyProvideSearchQuestionDao(DbModule instance, LocalDbCache db) {
    // Uses a ready database directly, with no null check.
    return instance.provideSearchQuestionDao(db);
  }
}
