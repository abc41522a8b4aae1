/*
 * Supplies LocalDbCache by passing the Context from contextProvider to DbModule.provideLocalDb and
 * rejecting a null result.
 */
package com.lanvovia.data.di.modules;

import android.content.Context;

import com.lanvovia.data.impl.db.LocalDbCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_ProvideLocalDbFactory implements Factory<LocalDbCache> {
  private final DbModule module;

  private final Provider<Context> contextProvider;

  public DbModule_ProvideLocalDbFactory(DbModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDbCache get() {
    // Each call runs provideLocalDb again, which builds a new Room database object over the same
    // file, so nothing is shared unless the caller keeps the result.
    return Preconditions.checkNotNull(
        module.provideLocalDb(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalDbCache> create(DbModule module, Provider<Context> contextProvider) {
    // Stores the arguments only; no Context is requested until get.
    return new DbModule_ProvideLocalDbFactory(module, contextProvider);
  }

  /** Proxies {@link DbModule#provideLocalDb(Context)}. */
  public static LocalDbCache proxyProvideLocalDb(DbModule instance, Context context) {
    return instance.provideLocalDb(context);
  }
}
