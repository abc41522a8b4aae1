/*
 * Fills DlPresenter's one injected field, the account manager, by calling the provider's get when
 * injectMembers runs. The static method can also set the field directly, which needs the field to
 * stay package-private.
 */
package com.lanvovia.ui.deeplinkscreen;

import com.lanvovia.data.auth.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DlPresenter_MembersInjector implements MembersInjector<DlPresenter> {
  private final Provider<AccountManager> accountManagerProvider;

  public DlPresenter_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<DlPresenter> create(
      Provider<AccountManager> accountManagerProvider) {
    return new DlPresenter_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(DlPresenter instance) {
    // A new get call happens on each injection, so the presenter receives whatever the provider
    // supplies at that moment.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(
      DlPresenter instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
