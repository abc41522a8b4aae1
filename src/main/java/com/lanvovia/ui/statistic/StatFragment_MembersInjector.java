/*
 * Sets StatFragment's accountManager field from a Provider for Dagger. StatFragment asks the app
 * component for injection in onCreateView, so the field is unset before that call.
 */
package com.lanvovia.ui.statistic;

import com.lanvovia.data.auth.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatFragment_MembersInjector implements MembersInjector<StatFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  public StatFragment_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<StatFragment> create(
      Provider<AccountManager> accountManagerProvider) {
    return new StatFragment_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(StatFragment instance) {
    // Takes a fresh provider.get() result on every injection, and the provider's binding decides
    // whether instances are shared.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(StatFragment instance, AccountManager accountManager) {
    // Writes the field directly, so accountManager cannot be private and StatFragment must stay in
    // this package.
    instance.accountManager = accountManager;
  }
}
