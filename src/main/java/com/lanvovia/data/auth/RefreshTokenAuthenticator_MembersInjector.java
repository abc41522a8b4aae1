/*
 * Dagger member injector that fills the three package-private @Inject fields of
 * RefreshTokenAuthenticator. Each call to injectMembers takes a fresh value from every provider
 * and assigns it. The static inject methods set a single field directly and are usable without an
 * injector instance.
 */
package com.lanvovia.data.auth;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefreshTokenAuthenticator_MembersInjector
        implements MembersInjector<RefreshTokenAuthenticator> {
  private final Provider<AppSharedPreference> sharedPreferenceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> prefProvider;

  public RefreshTokenAuthenticator_MembersInjector(
      Provider<AppSharedPreference> sharedPreferenceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefProvider) {
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.contextProvider = contextProvider;
    this.prefProvider = prefProvider;
  }

  /**
   * Static factory used by the generated component, equivalent to calling the constructor.
   */
  public static MembersInjector<RefreshTokenAuthenticator> create(
      Provider<AppSharedPreference> sharedPreferenceProvider,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefProvider) {
    return new RefreshTokenAuthenticator_MembersInjector(
        sharedPreferenceProvider, contextProvider, prefProvider);
  }

  @Override
  public void injectMembers(RefreshTokenAuthenticator instance) {
    // Fields are set in this order: sharedPreference, context, pref. Provider.get runs on each
    // injection, so the scoping of the result depends on the provider.
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectContext(instance, contextProvider.get());
    injectPref(instance, prefProvider.get());
  }

  public static void injectSharedPreference(
      RefreshTokenAuthenticator instance, AppSharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  public static void injectContext(RefreshTokenAuthenticator instance, Context context) {
    instance.context = context;
  }

  public static void injectPref(RefreshTokenAuthenticator instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
