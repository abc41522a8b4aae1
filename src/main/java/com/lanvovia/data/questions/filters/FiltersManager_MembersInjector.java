/*
 * Sets FiltersManager's single injected field, sharedPreference, from its provider: create builds
 * the injector, and injectMembers fetches one value per call and passes it to the static
 * injectSharedPreference, which writes the package-visible field directly.
 */
package com.lanvovia.data.questions.filters;

import com.lanvovia.data.auth.AppSharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FiltersManager_MembersInjector
    implements MembersInjector<FiltersManager> {
  private final Provider<AppSharedPreference> sharedPreferenceProvider;

  public FiltersManager_MembersInjector(Provider<AppSharedPreference> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<FiltersManager> create(
      Provider<AppSharedPreference> sharedPreferenceProvider) {
    return new FiltersManager_MembersInjector(sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(FiltersManager instance) {
    // A fresh get runs for each injection, so each FiltersManager receives whatever the provider's
    // scope yields.
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  public static void injectSharedPreference(
      FiltersManager instance, AppSharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }
}
