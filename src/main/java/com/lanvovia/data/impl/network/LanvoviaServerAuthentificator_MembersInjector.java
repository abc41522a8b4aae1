/*
 * Fills LanvoviaServerAuthentificator's api and context fields from two providers. injectMembers
 * takes one LanvoviaApi and then one Context per call and stores them through the static injectApi
 * and injectContext methods, which can also be called on their own. create builds the injector
 * from the same two providers.
 */
package com.lanvovia.data.impl.network;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanvoviaServerAuthentificator_MembersInjector implements MembersInjector<LanvoviaServerAuthentificator> {
  private final Provider<LanvoviaApi> apiProvider;
  /**
   * Supplies the Context that the authenticator uses to look up localized validation messages.
   */
  private final Provider<Context> contextProvider;

  public LanvoviaServerAuthentificator_MembersInjector(Provider<LanvoviaApi> apiProvider, Provider<Context> contextProvider) {  
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LanvoviaServerAuthentificator> create(Provider<LanvoviaApi> apiProvider, Provider<Context> contextProvider) {  
      return new LanvoviaServerAuthentificator_MembersInjector(apiProvider, contextProvider);
  }

  @Override
  public void injectMembers(LanvoviaServerAuthentificator instance) {  
    injectApi(instance, apiProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectApi(LanvoviaServerAuthentificator instance, LanvoviaApi api) {
    instance.api = api;
  }

  public static void injectContext(LanvoviaServerAuthentificator instance, Context context) {
    instance.context = context;
  }
}
