/*
 * Sets the injected AppSharedPreference field on an ApplicationCache that was built elsewhere.
 * injectMembers pulls a value from the held provider and hands it to the static
 * injectSharedPreference, which does the assignment.
 */
package com.lanvovia.data.impl;

import com.lanvovia.data.auth.AppSharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationCache_MembersInjector implements MembersInjector<ApplicationCache> {
  private final Provider<AppSharedPreference> sharedPreferenceProvider;

  public ApplicationCache_MembersInjector(Provider<AppSharedPreference> sharedPreferenceProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<ApplicationCache> create(
      Provider<AppSharedPreference> sharedPreferenceProvider) {
    return new ApplicationCache_MembersInjector(sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(ApplicationCache instance) {
    // The provider is queried on each call, so the instance it returns depends on that provider's
    // own scoping.
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  public static void injectSharedPreference(
      ApplicationCache instance, AppSharedPreference sharedPreference) {
    // Works only because the field is package-private and this class is in the same package as
    // ApplicationCache.
    instance.sharedPreference = sharedPreference;
  }
}
