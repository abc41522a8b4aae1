/*
 * Adapts SharedPreferenceModule's AppSharedPreference binding to Dagger's Factory interface. It
 * holds the module plus providers for its two inputs, and get resolves both inputs and passes them
 * to provideAppSharedPreference. create offers a static way to build the factory, and the proxy
 * calls the module method with values the caller already has.
 */
package com.lanvovia.data.di.modules;

import android.content.Context;

import com.lanvovia.data.auth.AppSharedPreference;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferenceModule_ProvideAppSharedPreferenceFactory
    implements Factory<AppSharedPreference> {
  private final SharedPreferenceModule module;

  /**
   * Resolved only inside get, so the Context is looked up when an AppSharedPreference is
   * requested, not when this factory is built.
   */
  private final Provider<Context> contextProvider;

  /**
   * Resolved lazily in the same way, so Gson is built or fetched only on demand.
   */
  private final Provider<Gson> gsonProvider;

  public SharedPreferenceModule_ProvideAppSharedPreferenceFactory(
      SharedPreferenceModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppSharedPreference get() {
    // A null return from the module fails here with a NullPointerException that carries the
    // message below, rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideAppSharedPreference(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppSharedPreference> create(
      SharedPreferenceModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new SharedPreferenceModule_ProvideAppSharedPreferenceFactory(
        module, contextProvider, gsonProvider);
  }

  /** Proxies {@link SharedPreferenceModule#provideAppSharedPreference(Context, Gson)}. */
  public static AppSharedPreference proxyProvideAppSharedPreference(
      SharedPreferenceModule instance, Context context, Gson gson) {
    return instance.provideAppSharedPreference(context, gson);
  }
}
