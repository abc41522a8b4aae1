package com.lanvovia.data.impl.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for NetworkInfo, which is captured once under the singleton scope rather than
 * reflecting later connectivity changes.
 */
public final class NetworkModule_ProvideNetworkInfoFactory implements Factory<NetworkInfo> {
  private final NetworkModule module;

  private final Provider<ConnectivityManager> cmProvider;

  public NetworkModule_ProvideNetworkInfoFactory(
      NetworkModule module, Provider<ConnectivityManager> cmProvider) {
    this.module = module;
    this.cmProvider = cmProvider;
  }

  @Override
  public NetworkInfo get() {
    // With no active network the provider returns null and this throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNetworkInfo(cmProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetworkInfo> create(
      NetworkModule module, Provider<ConnectivityManager> cmProvider) {
    return new NetworkModule_ProvideNetworkInfoFactory(module, cmProvider);
  }

  /** Proxies {@link NetworkModule#provideNetworkInfo(ConnectivityManager)}. */
  public static NetworkInfo proxyProvideNetworkInfo(
      NetworkModule instance, ConnectivityManager connectivityManager) {
    // Returns whatever the module gives, including null when offline.
    return instance.provideNetworkInfo(connectivityManager);
  }
}
