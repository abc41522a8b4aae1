/*
 * Adapts ProviderModule.providePrizeProvider to Dagger's Factory interface. Every get() call
 * creates a new instance through the module and rejects null.
 */
package com.lanvovia.di;

import com.lanvovia.data.service.PrizeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvidePrizeProviderFactory
    implements Factory<PrizeProvider> {
  private final ProviderModule module;

  public ProviderModule_ProvidePrizeProviderFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public PrizeProvider get() {
    // Throws NullPointerException with this message if the module returns null, since the binding
    // is not @Nullable.
    return Preconditions.checkNotNull(
        module.providePrizeProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrizeProvider> create(ProviderModule module) {
    // Only stores the module and builds nothing yet.
    return new ProviderModule_ProvidePrizeProviderFactory(module);
  }

  /** Proxies {@link ProviderModule#providePrizeProvider()}. */
  public static PrizeProvider proxyProvidePrizeProvider(ProviderModule instance) {
    // Calls the module directly without the null check.
    return instance.providePrizeProvider();
  }
}
