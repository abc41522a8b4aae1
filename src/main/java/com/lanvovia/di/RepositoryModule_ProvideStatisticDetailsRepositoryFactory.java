/*
 * Serves StatisticDetailsRepository to the injection graph. Every get calls
 * provideStatisticDetailsRepository on the stored RepositoryModule and passes the result through
 * Preconditions.checkNotNull, so a null from the module surfaces as a NullPointerException
 * carrying the @Provides message. create builds the factory for one module, and the static proxy
 * returns the module's value unchecked.
 */
package com.lanvovia.di;

import com.lanvovia.repository.statisticdetails.StatisticDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideStatisticDetailsRepositoryFactory implements Factory<StatisticDetailsRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideStatisticDetailsRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public StatisticDetailsRepository get() {
    return Preconditions.checkNotNull(
        module.provideStatisticDetailsRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatisticDetailsRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideStatisticDetailsRepositoryFactory(module);
  }

  public static StatisticDetailsRepository proxyProvideStatisticDetailsRepository(
      RepositoryModule instance) {
    return instance.provideStatisticDetailsRepository();
  }
}
