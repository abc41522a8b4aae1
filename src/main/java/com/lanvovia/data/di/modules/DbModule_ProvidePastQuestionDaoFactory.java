/*
 * Supplies PastQuestionDao: get draws the LocalDbCache from dbProvider, hands it to
 * DbModule.providePastQuestionDao and refuses a null result.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.data.impl.db.LocalDbCache;
import com.lanvovia.data.impl.db.PastQuestionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvidePastQuestionDaoFactory implements Factory<PastQuestionDao> {
  private final DbModule module;

  private final Provider<LocalDbCache> dbProvider;

  public DbModule_ProvidePastQuestionDaoFactory(
      DbModule module, Provider<LocalDbCache> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public PastQuestionDao get() {
    // The provider is called first, so an error building the database appears here; the DAO is not
    // cached, and null throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePastQuestionDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PastQuestionDao> create(
      DbModule module, Provider<LocalDbCache> dbProvider) {
    return new DbModule_ProvidePastQuestionDaoFactory(module, dbProvider);
  }

  /** Proxies {@link DbModule#providePastQuestionDao(LocalDbCache)}. */
  public static PastQuestionDao proxyProvidePastQuestionDao(DbModule instance, LocalDbCache db) {
    // Skips the provider and the null check.
    return instance.providePastQuestionDao(db);
  }
}
