/*
 * Dagger factory that asks each provider for Gson, OkHttpClient and Context on every get and
 * passes them to NetworkModule.provideApi. The factory does no caching itself, so each get calls
 * provideApi again and rewrites the module's version field.
 */
package com.lanvovia.data.impl.network;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory that builds LanvoviaApi from the module, reading each dependency from its
 * provider on every get call.
 */
public final class NetworkModule_ProvideApiFactory implements Factory<LanvoviaApi> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideApiFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LanvoviaApi get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if provideApi
    // returns null, holding it to its @NonNull contract.
    return Preconditions.checkNotNull(
        module.provideApi(
            gsonProvider.get(), okHttpClientProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, offered as a static way to build the factory.
   */
  public static Factory<LanvoviaApi> create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideApiFactory(
        module, gsonProvider, okHttpClientProvider, contextProvider);
  }

  /** Proxies {@link NetworkModule#provideApi(Gson, OkHttpClient, Context)}. */
  public static LanvoviaApi proxyProvideApi(
      NetworkModule instance, Gson gson, OkHttpClient okHttpClient, Context context) {
    // Calls the module directly, bypassing the providers and the null check that get applies.
    return instance.provideApi(gson, okHttpClient, context);
  }
}
