/*
 * Sets CndAccountService's api field from a Provider of LanvoviaApi. injectMembers asks the
 * provider for one instance per call and stores it through injectApi, which callers can also use
 * directly; create builds the injector.
 */
package com.lanvovia.data.impl.network;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CndAccountService_MembersInjector implements MembersInjector<CndAccountService> {
  private final Provider<LanvoviaApi> apiProvider;

  public CndAccountService_MembersInjector(Provider<LanvoviaApi> apiProvider) {  
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CndAccountService> create(Provider<LanvoviaApi> apiProvider) {  
      return new CndAccountService_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CndAccountService instance) {  
    injectApi(instance, apiProvider.get());
  }

  public static void injectApi(CndAccountService instance, LanvoviaApi api) {
    instance.api = api;
  }
}
