/*
 * Supplies Gson from GsonModule through a Dagger Factory. Each get() calls provideGson() again and
 * throws a NullPointerException with the given message on a null result. proxyProvideGson calls
 * the method directly, with no null check.
 */
package com.lanvovia.data.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_ProvideGsonFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_ProvideGsonFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(GsonModule module) {
    return new GsonModule_ProvideGsonFactory(module);
  }

  /** Proxies {@link GsonModule#provideGson()}. */
  public static Gson proxyProvideGson(GsonModule instance) {
    return instance.provideGson();
  }
}
