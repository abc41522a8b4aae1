/*
 * Adapts ProviderModule.provideReminderProvider to Dagger's Factory interface. get() holds no
 * reference and calls the module each time.
 */
package com.lanvovia.di;

import com.lanvovia.data.service.ReminderProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvideReminderProviderFactory
    implements Factory<ReminderProvider> {
  private final ProviderModule module;

  public ProviderModule_ProvideReminderProviderFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public ReminderProvider get() {
    // Throws NullPointerException with this message if the module returns null, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideReminderProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReminderProvider> create(ProviderModule module) {
    // Wraps the module only, and no ReminderProvider is built until get() runs.
    return new ProviderModule_ProvideReminderProviderFactory(module);
  }

  /** Proxies {@link ProviderModule#provideReminderProvider()}. */
  public static ReminderProvider proxyProvideReminderProvider(ProviderModule instance) {
    // Calls the module directly without the null check.
    return instance.provideReminderProvider();
  }
}
