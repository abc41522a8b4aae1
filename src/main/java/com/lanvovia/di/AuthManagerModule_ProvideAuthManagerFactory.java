/*
 * Lets Dagger obtain the AuthenticationManager from AuthManagerModule. Each get() calls
 * provideAuthManager() again and throws a NullPointerException with the given message if it
 * returns null. Any single shared instance must therefore come from the module or from scoping
 * around this factory. The static proxy calls the same method without the check.
 */
package com.lanvovia.di;

import com.lanvovia.data.auth.AuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthManagerModule_ProvideAuthManagerFactory implements Factory<AuthenticationManager> {
  private final AuthManagerModule module;

  public AuthManagerModule_ProvideAuthManagerFactory(AuthManagerModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationManager get() {
    return Preconditions.checkNotNull(
        module.provideAuthManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthenticationManager> create(AuthManagerModule module) {
    return new AuthManagerModule_ProvideAuthManagerFactory(module);
  }

  /** Proxies {@link AuthManagerModule#provideAuthManager()}. */
  public static AuthenticationManager proxyProvideAuthManager(AuthManagerModule instance) {
    return instance.provideAuthManager();
  }
}
