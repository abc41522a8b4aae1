/*
 * Sets the api field of a ChallengeApiDataProvider to a LanvoviaApi obtained from the held
 * Provider, either through injectMembers or through the static injectApi helper.
 */
package com.lanvovia.repository.challenge;

import com.lanvovia.data.impl.network.LanvoviaApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeApiDataProvider_MembersInjector implements MembersInjector<ChallengeApiDataProvider> {
  private final Provider<LanvoviaApi> apiProvider;

  public ChallengeApiDataProvider_MembersInjector(Provider<LanvoviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ChallengeApiDataProvider> create(Provider<LanvoviaApi> apiProvider) {
    return new ChallengeApiDataProvider_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ChallengeApiDataProvider instance) {
    // Queries the Provider on every call, so whether instances are shared depends on how the
    // Provider is bound.
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(ChallengeApiDataProvider instance, LanvoviaApi api) {
    instance.api = api;
  }
}
