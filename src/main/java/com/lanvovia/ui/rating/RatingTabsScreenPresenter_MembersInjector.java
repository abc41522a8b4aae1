/*
 * Fills RatingTabsScreenPresenter's two @Inject fields from Dagger providers. injectMembers asks
 * each provider for a value at call time, then assigns accountManager and then context directly.
 * That direct assignment from this class needs those fields to be non-private. The static inject
 * methods set one field alone with a given value.
 */
package com.lanvovia.ui.rating;

import android.content.Context;

import com.lanvovia.data.auth.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingTabsScreenPresenter_MembersInjector implements MembersInjector<RatingTabsScreenPresenter> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Context> contextProvider;

  public RatingTabsScreenPresenter_MembersInjector(
      Provider<AccountManager> accountManagerProvider, Provider<Context> contextProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RatingTabsScreenPresenter> create(
      Provider<AccountManager> accountManagerProvider, Provider<Context> contextProvider) {
    return new RatingTabsScreenPresenter_MembersInjector(accountManagerProvider, contextProvider);
  }

  @Override
  public void injectMembers(RatingTabsScreenPresenter instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectAccountManager(
      RatingTabsScreenPresenter instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectContext(
      RatingTabsScreenPresenter instance, Context context) {
    instance.context = context;
  }
}
