/*
 * Dagger factory that reads SharedPreferences from its provider and passes them to
 * NetworkModule.provideOkHttpClient. Each get builds a fresh client with its own authenticator and
 * session reader.
 */
package com.lanvovia.data.impl.network;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<SharedPreferences> prefProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module, Provider<SharedPreferences> prefProvider) {
    this.module = module;
    this.prefProvider = prefProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null result from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(prefProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module, Provider<SharedPreferences> prefProvider) {
    // Same as calling the constructor.
    return new NetworkModule_ProvideOkHttpClientFactory(module, prefProvider);
  }

  /** Proxies {@link NetworkModule#provideOkHttpClient(SharedPreferences)}. */
  public static OkHttpClient proxyProvideOkHttpClient(
      NetworkModule instance, SharedPreferences prefs) {
    // Calls the module directly without the null check.
    return instance.provideOkHttpClient(prefs);
  }
}
