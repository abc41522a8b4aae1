/*
 * Sets the api field of a ChallengeDataProviderOld to a LanvoviaApi; injectMembers takes a fresh
 * value from the held Provider, while the static injectApi assigns one given by the caller.
 */
package com.lanvovia.repository.challenge;

import com.lanvovia.data.impl.network.LanvoviaApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeDataProviderOld_MembersInjector implements MembersInjector<ChallengeDataProviderOld> {
  private final Provider<LanvoviaApi> apiProvider;

  public ChallengeDataProviderOld_MembersInjector(Provider<LanvoviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ChallengeDataProviderOld> create(Provider<LanvoviaApi> apiProvider) {
    return new ChallengeDataProviderOld_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ChallengeDataProviderOld instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(ChallengeDataProviderOld instance, LanvoviaApi api) {
    // Writes the package-visible field directly, so this class must stay in the same package as
    // its target.
    instance.api = api;
  }
}
