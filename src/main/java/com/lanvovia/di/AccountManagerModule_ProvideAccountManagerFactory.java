/*
 * Adapts AccountManagerModule to Dagger's Factory interface. get() keeps no instance and runs
 * provideAccountManager again on every call.
 */
package com.lanvovia.di;

import com.lanvovia.data.auth.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountManagerModule_ProvideAccountManagerFactory
    implements Factory<AccountManager> {
  private final AccountManagerModule module;

  public AccountManagerModule_ProvideAccountManagerFactory(AccountManagerModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    // checkNotNull throws NullPointerException with this message if the module returns null,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(AccountManagerModule module) {
    return new AccountManagerModule_ProvideAccountManagerFactory(module);
  }

  /** Proxies {@link AccountManagerModule#provideAccountManager()}. */
  public static AccountManager proxyProvideAccountManager(AccountManagerModule instance) {
    // Calls the module method directly, so unlike get() it skips the null check.
    return instance.provideAccountManager();
  }
}
