/*
 * Fills the api field of a StatisticDetailsDataProvider. injectMembers takes a LanvoviaApi from
 * apiProvider on each call and hands it to the static injectApi, and create only wraps the given
 * provider.
 */
package com.lanvovia.repository.statisticdetails;

import com.lanvovia.data.impl.network.LanvoviaApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisticDetailsDataProvider_MembersInjector implements MembersInjector<StatisticDetailsDataProvider> {
  private final Provider<LanvoviaApi> apiProvider;

  public StatisticDetailsDataProvider_MembersInjector(Provider<LanvoviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<StatisticDetailsDataProvider> create(Provider<LanvoviaApi> apiProvider) {
    return new StatisticDetailsDataProvider_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(StatisticDetailsDataProvider instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(StatisticDetailsDataProvider instance, LanvoviaApi api) {
    // A package-private field, written directly from the same package.
    instance.api = api;
  }
}
