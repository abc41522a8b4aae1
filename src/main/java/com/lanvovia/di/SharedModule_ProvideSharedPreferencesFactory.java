/*
 * Produces SharedPreferences for Dagger from a SharedModule and a Provider of Context stored at
 * construction. Each get() takes a Context from the provider, passes it to
 * provideSharedPreferences, and throws a NullPointerException if the result is null.
 */
package com.lanvovia.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SharedModule module;

  private final Provider<Context> contextProvider;

  public SharedModule_ProvideSharedPreferencesFactory(SharedModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is looked up on every call, so whatever scoping the provider applies decides
    // whether the same Context is reused.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(SharedModule module, Provider<Context> contextProvider) {
    return new SharedModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /** Proxies {@link SharedModule#provideSharedPreferences(Context)}. */
  public static SharedPreferences proxyProvideSharedPreferences(SharedModule instance, Context context) {
    return instance.provideSharedPreferences(context);
  }
}
