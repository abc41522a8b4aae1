/*
 * Builds AppShared for injection by resolving a Context from its provider at each get and passing
 * it to SharedModule.provideAppShared. A null result raises NullPointerException with the
 * @Provides message. This class caches nothing itself; the @Singleton annotation on that binding
 * in SharedModule decides sharing.
 */
package com.lanvovia.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedModule_ProvideAppSharedFactory implements Factory<AppShared> {
  private final SharedModule module;

  private final Provider<Context> contextProvider;

  public SharedModule_ProvideAppSharedFactory(SharedModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppShared get() {
    return Preconditions.checkNotNull(
        module.provideAppShared(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppShared> create(SharedModule module,
      Provider<Context> contextProvider) {
    return new SharedModule_ProvideAppSharedFactory(module, contextProvider);
  }

  public static AppShared proxyProvideAppShared(SharedModule instance, Context context) {
    return instance.provideAppShared(context);
  }
}
