/*
 * Sets ApiRatingRepository's api field from a Provider, which asks for one LanvoviaApi on each
 * injectMembers call and assigns it directly to the package-visible field.
 */
package com.lanvovia.rating;

import com.lanvovia.data.impl.network.LanvoviaApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiRatingRepository_MembersInjector implements MembersInjector<ApiRatingRepository> {
  private final Provider<LanvoviaApi> apiProvider;

  public ApiRatingRepository_MembersInjector(Provider<LanvoviaApi> apiProvider) {  
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<ApiRatingRepository> create(Provider<LanvoviaApi> apiProvider) {  
    return new ApiRatingRepository_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ApiRatingRepository instance) {  
    injectApi(instance, apiProvider.get());
  }

  /**
   * Static, so a caller can set the field without building an injector.
   */
  public static void injectApi(ApiRatingRepository instance, LanvoviaApi api) {  
    instance.api = api;
  }
}
