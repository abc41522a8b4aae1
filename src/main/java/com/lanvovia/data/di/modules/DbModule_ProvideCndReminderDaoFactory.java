/*
 * Supplies ReminderDao: get obtains the LocalDbCache from dbProvider, calls
 * DbModule.provideCndReminderDao with it, and throws NullPointerException if that returns null.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.data.impl.db.LocalDbCache;
import com.lanvovia.data.impl.db.ReminderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideCndReminderDaoFactory implements Factory<ReminderDao> {
  private final DbModule module;

  private final Provider<LocalDbCache> dbProvider;

  public DbModule_ProvideCndReminderDaoFactory(
      DbModule module, Provider<LocalDbCache> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ReminderDao get() {
    // No result is kept between calls, so repeated calls to get return the same DAO only if the
    // provider and the module do.
    return Preconditions.checkNotNull(
        module.provideCndReminderDao(dbProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReminderDao> create(DbModule module, Provider<LocalDbCache> dbProvider) {
    // Only records its arguments; the provider is not consulted until get.
    return new DbModule_ProvideCndReminderDaoFactory(module, dbProvider);
  }

  /** Proxies {@link DbModule#provideCndReminderDao(LocalDbCache)}. */
  public static ReminderDao proxyProvideCndReminderDao(DbModule instance, LocalDbCache db) {
    return instance.provideCndReminderDao(db);
  }
}
