/*
 * Supplies the Context held by ContextModule through a Dagger Factory. get() calls
 * provideContext() on every request and throws a NullPointerException with the given message if it
 * returns null. proxyProvideContext calls the same method without that check.
 */
package com.lanvovia.data.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  private final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ContextModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }

  /** Proxies {@link ContextModule#provideContext()}. */
  public static Context proxyProvideContext(ContextModule instance) {
    return instance.provideContext();
  }
}
