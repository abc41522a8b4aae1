/*
 * Sets the api field of a StatisticDataProvider from a Provider of LanvoviaApi. Each injectMembers
 * call takes a value from apiProvider and hands it to the static injectApi.
 */
package com.lanvovia.repository.statistic;

import com.lanvovia.data.impl.network.LanvoviaApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisticDataProvider_MembersInjector implements MembersInjector<StatisticDataProvider> {
  private final Provider<LanvoviaApi> apiProvider;

  public StatisticDataProvider_MembersInjector(Provider<LanvoviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<StatisticDataProvider> create(Provider<LanvoviaApi> apiProvider) {
    return new StatisticDataProvider_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(StatisticDataProvider instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(StatisticDataProvider instance, LanvoviaApi api) {
    // A direct field write, which works because api is package-private in this same package.
    instance.api = api;
  }
}
