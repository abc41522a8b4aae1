/*
 * Sets ProfileSettingsPresenter's accountManager field from a Provider for Dagger. injectMembers
 * asks the provider for an instance on every call, so whether presenters share one AccountManager
 * depends on how the provider is bound.
 */
package com.lanvovia.ui.settings.profilscreen;

import com.lanvovia.data.auth.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSettingsPresenter_MembersInjector
    implements MembersInjector<ProfileSettingsPresenter> {
  private final Provider<AccountManager> accountManagerProvider;

  public ProfileSettingsPresenter_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<ProfileSettingsPresenter> create(
      Provider<AccountManager> accountManagerProvider) {
    return new ProfileSettingsPresenter_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(ProfileSettingsPresenter instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(
      ProfileSettingsPresenter instance, AccountManager accountManager) {
    // Writes the field directly, which is why accountManager cannot be private and the presenter
    // must stay in this package.
    instance.accountManager = accountManager;
  }
}
