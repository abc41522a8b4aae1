/*
 * Provides StatisticManager for injection by forwarding each get to
 * RepositoryModule.provideStatisticManager. A null return raises NullPointerException through
 * Preconditions. This factory caches nothing itself. The static proxy calls the module method
 * without the check.
 */
package com.lanvovia.di;

import com.lanvovia.statistic.StatisticManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideStatisticManagerFactory implements Factory<StatisticManager> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideStatisticManagerFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public StatisticManager get() {
    return Preconditions.checkNotNull(
        module.provideStatisticManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatisticManager> create(RepositoryModule module) {
    return new RepositoryModule_ProvideStatisticManagerFactory(module);
  }

  public static StatisticManager proxyProvideStatisticManager(RepositoryModule instance) {
    return instance.provideStatisticManager();
  }
}
