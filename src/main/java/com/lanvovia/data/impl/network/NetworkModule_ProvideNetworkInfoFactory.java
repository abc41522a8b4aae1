package com.lanvovia.data.impl.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NetworkInfo; the provider is @Nullable and unscoped, so each get reads the
 * current network.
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
    // With no active network this is null.
    return module.provideNetworkInfo(cmProvider.get());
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
