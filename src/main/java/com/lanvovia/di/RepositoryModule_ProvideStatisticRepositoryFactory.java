/*
 * Supplies StatisticRepository instances: get forwards to
 * RepositoryModule.provideStatisticRepository and rejects a null result with NullPointerException.
 * This factory caches nothing, so each get makes a new module call. create builds one around a
 * given module, and the static proxy invokes the module method without the null check.
 */
package com.lanvovia.di;

import com.lanvovia.repository.statistic.StatisticRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideStatisticRepositoryFactory implements Factory<StatisticRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideStatisticRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public StatisticRepository get() {
    return Preconditions.checkNotNull(
        module.provideStatisticRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatisticRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideStatisticRepositoryFactory(module);
  }

  public static StatisticRepository proxyProvideStatisticRepository(RepositoryModule instance) {
    return instance.provideStatisticRepository();
  }
}
