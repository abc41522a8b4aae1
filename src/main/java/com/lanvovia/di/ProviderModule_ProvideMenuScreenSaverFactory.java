/*
 * Builds MenuScreenSaver objects for Dagger by taking a Context from the given provider and
 * passing it to ProviderModule.provideMenuScreenSaver.
 */
package com.lanvovia.di;

import android.content.Context;

import com.lanvovia.util.MenuScreenSaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvideMenuScreenSaverFactory
    implements Factory<MenuScreenSaver> {
  private final ProviderModule module;

  /**
   * Read on each get() instead of at construction, so the Context is looked up only when a
   * MenuScreenSaver is requested.
   */
  private final Provider<Context> contextProvider;

  public ProviderModule_ProvideMenuScreenSaverFactory(
      ProviderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MenuScreenSaver get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideMenuScreenSaver(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MenuScreenSaver> create(
      ProviderModule module, Provider<Context> contextProvider) {
    return new ProviderModule_ProvideMenuScreenSaverFactory(module, contextProvider);
  }

  /** Proxies {@link ProviderModule#provideMenuScreenSaver(Context)}. */
  public static MenuScreenSaver proxyProvideMenuScreenSaver(
      ProviderModule instance, Context context) {
    // Takes the Context as an argument instead of from the provider, and skips the null check.
    return instance.provideMenuScreenSaver(context);
  }
}
