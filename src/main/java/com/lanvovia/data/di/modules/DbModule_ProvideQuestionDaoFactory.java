/*
 * Supplies QuestionDao by giving the LocalDbCache from dbProvider to DbModule.provideQuestionDao
 * and checking that the result is not null.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.data.impl.db.LocalDbCache;
import com.lanvovia.data.impl.db.QuestionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideQuestionDaoFactory implements Factory<QuestionDao> {
  private final DbModule module;

  private final Provider<LocalDbCache> dbProvider;

  public DbModule_ProvideQuestionDaoFactory(DbModule module, Provider<LocalDbCache> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public QuestionDao get() {
    // Both steps run on every call with nothing stored here; a null return becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideQuestionDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuestionDao> create(DbModule module, Provider<LocalDbCache> dbProvider) {
    // Records the module and provider without calling them, so construction does no database work.
    return new DbModule_ProvideQuestionDaoFactory(module, dbProvider);
  }

  /** Proxies {@link DbModule#provideQuestionDao(LocalDbCache)}. */
  public static QuestionDao proxyProvideQuestionDao(DbModule instance, LocalDbCache db) {
    return instance.provideQuestionDao(db);
  }
}
