/*
 * Sets ApiStatisticRepository's api field from a Provider. injectMembers draws one instance from
 * the provider for each call, while injectApi assigns an instance the caller already holds.
 */
package com.lanvovia.statistic;

import com.lanvovia.data.impl.network.LanvoviaApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiStatisticRepository_MembersInjector implements MembersInjector<ApiStatisticRepository> {
  private final Provider<LanvoviaApi> apiProvider;

  public ApiStatisticRepository_MembersInjector(Provider<LanvoviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ApiStatisticRepository> create(Provider<LanvoviaApi> apiProvider) {
    return new ApiStatisticRepository_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ApiStatisticRepository instance) {
    // The provider is asked anew on each injection, so two repositories share an api only if the
    // provider returns the same instance.
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(ApiStatisticRepository instance, LanvoviaApi api) {
    instance.api = api;
  }
}
