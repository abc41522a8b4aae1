/*
 * Fills SubscribePresenter's accountManager from a stored provider: injectMembers asks the
 * provider once per call and hands the result to the static injectAccountManager, which writes the
 * package-private field.
 */
package com.lanvovia.ui.auth.subscribescreen;

import com.lanvovia.data.auth.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribePresenter_MembersInjector implements MembersInjector<SubscribePresenter> {
  private final Provider<AccountManager> accountManagerProvider;

  public SubscribePresenter_MembersInjector(
      Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<SubscribePresenter> create(
      Provider<AccountManager> accountManagerProvider) {
    return new SubscribePresenter_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(SubscribePresenter instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * There is no null check: a null from the provider leaves accountManager null, and
   * onSubscribeClick would then fail on its first line.
   */
  public static void injectAccountManager(SubscribePresenter instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
