/*
 * Sets the api field of a CndQuestionProvider: injectMembers asks the stored Provider for a value
 * on each call, and the static injectApi writes a given api directly.
 */
package com.lanvovia.data.questions;

import com.lanvovia.data.impl.network.LanvoviaApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CndQuestionProvider_MembersInjector implements MembersInjector<CndQuestionProvider> {
  private final Provider<LanvoviaApi> apiProvider;

  public CndQuestionProvider_MembersInjector(Provider<LanvoviaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CndQuestionProvider> create(Provider<LanvoviaApi> apiProvider) {
    return new CndQuestionProvider_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CndQuestionProvider instance) {
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(CndQuestionProvider instance, LanvoviaApi api) {
    instance.api = api;
  }
}
