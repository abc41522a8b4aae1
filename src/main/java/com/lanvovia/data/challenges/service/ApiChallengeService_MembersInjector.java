/*
 * Sets the network API field of an ApiChallengeService from a stored provider. injectMembers asks
 * the provider once per call, and the static injectApi lets a caller assign a known instance
 * directly.
 */
package com.lanvovia.data.challenges.service;

import com.lanvovia.data.impl.network.LanvoviaApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiChallengeService_MembersInjector implements MembersInjector<ApiChallengeService> {
  private final Provider<LanvoviaApi> apiProvider;

  public ApiChallengeService_MembersInjector(Provider<LanvoviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ApiChallengeService> create(Provider<LanvoviaApi> apiProvider) {
    return new ApiChallengeService_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ApiChallengeService instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(ApiChallengeService instance, LanvoviaApi api) {
    instance.api = api;
  }
}
