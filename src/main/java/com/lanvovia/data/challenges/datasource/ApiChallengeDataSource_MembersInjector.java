/*
 * Assigns the network API field of an ApiChallengeDataSource. create and the constructor only
 * store the provider, and every injectMembers call takes a fresh value from it.
 */
package com.lanvovia.data.challenges.datasource;

import com.lanvovia.data.impl.network.LanvoviaApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiChallengeDataSource_MembersInjector
    implements MembersInjector<ApiChallengeDataSource> {
  private final Provider<LanvoviaApi> apiProvider;

  public ApiChallengeDataSource_MembersInjector(Provider<LanvoviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ApiChallengeDataSource> create(
      Provider<LanvoviaApi> apiProvider) {
    return new ApiChallengeDataSource_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ApiChallengeDataSource instance) {
    injectApi(instance, apiProvider.get());
  }

  /**
   * Because it is static, a caller can set the field to a known API instance without going through
   * a provider.
   */
  public static void injectApi(ApiChallengeDataSource instance, LanvoviaApi api) {
    instance.api = api;
  }
}
