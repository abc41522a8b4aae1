/*
 * Builds SharedPreferences for Dagger from a SharedPreferenceModule and a Provider of Context,
 * both stored by create() or the constructor. Each get() asks the provider for a Context, passes
 * it to provideSharedPreferences, and rejects a null result with a NullPointerException.
 */
package com.lanvovia.data.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferenceModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedPreferenceModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferenceModule_ProvideSharedPreferencesFactory(SharedPreferenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched on every call rather than once at construction, so the provider's own
    // scoping decides whether the same Context comes back each time.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(SharedPreferenceModule module, Provider<Context> contextProvider) {
    return new SharedPreferenceModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /** Proxies {@link SharedPreferenceModule#provideSharedPreferences(Context)}. */
  public static SharedPreferences proxyProvideSharedPreferences(SharedPreferenceModule instance, Context context) {
    return instance.provideSharedPreferences(context);
  }
}
