/*
 * Supplies StatListAdapter's AccountManager field from a Provider, so the adapter only needs to
 * call inject(this). injectMembers fetches an instance from the provider on each call and writes
 * it straight into the field. That direct write works only because the field is package-visible
 * and this class is in the same package.
 */
package com.lanvovia.ui.statistic.adapters;

import com.lanvovia.data.auth.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatListAdapter_MembersInjector implements MembersInjector<StatListAdapter> {
  private final Provider<AccountManager> mAccountManagerProvider;

  public StatListAdapter_MembersInjector(Provider<AccountManager> mAccountManagerProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
  }

  public static MembersInjector<StatListAdapter> create(
      Provider<AccountManager> mAccountManagerProvider) {
    return new StatListAdapter_MembersInjector(mAccountManagerProvider);
  }

  @Override
  public void injectMembers(StatListAdapter instance) {
    injectMAccountManager(instance, mAccountManagerProvider.get());
  }

  public static void injectMAccountManager(StatListAdapter instance, AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }
}
