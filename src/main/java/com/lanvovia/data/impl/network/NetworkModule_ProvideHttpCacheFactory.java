/*
 * Dagger factory that feeds a Context from its provider into NetworkModule.provideHttpCache on
 * each get, without caching the resulting Cache itself.
 */
package com.lanvovia.data.impl.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideHttpCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideHttpCacheFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // A null result from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideHttpCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(
      NetworkModule module, Provider<Context> contextProvider) {
    // Same as calling the constructor.
    return new NetworkModule_ProvideHttpCacheFactory(module, contextProvider);
  }

  /** Proxies {@link NetworkModule#provideHttpCache(Context)}. */
  public static Cache proxyProvideHttpCache(NetworkModule instance, Context context) {
    // Skips the null check that get applies.
    return instance.provideHttpCache(context);
  }
}
