/*
 * Sets the presenter's package-visible accountManager field from a provider. Dagger runs it when
 * the SignUpPresenter constructor calls inject on the app component.
 */
package com.lanvovia.ui.auth.signupscreen;

import com.lanvovia.data.auth.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpPresenter_MembersInjector implements MembersInjector<SignUpPresenter> {
  private final Provider<AccountManager> accountManagerProvider;

  public SignUpPresenter_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<SignUpPresenter> create(
      Provider<AccountManager> accountManagerProvider) {
    return new SignUpPresenter_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(SignUpPresenter instance) {
    // Calls get() on each injection, so whatever provider is supplied decides whether instances
    // are shared.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(SignUpPresenter instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
