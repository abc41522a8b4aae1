/*
 * Fills the three @Inject fields of EditPrefDataPresenter from Dagger providers. injectMembers
 * asks each provider for a value in turn and writes it straight into the field. Those fields must
 * therefore stay non-private and in this package. The static inject methods can set a single field
 * on its own.
 */
package com.lanvovia.ui.settings.editscreens;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.data.auth.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditPrefDataPresenter_MembersInjector
    implements MembersInjector<EditPrefDataPresenter> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Context> contextProvider;

  /**
   * The injector keeps the providers rather than resolved values, so every injectMembers call asks
   * them again.
   */
  public EditPrefDataPresenter_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Context> contextProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<EditPrefDataPresenter> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Context> contextProvider) {
    return new EditPrefDataPresenter_MembersInjector(
        accountManagerProvider, prefsProvider, contextProvider);
  }

  @Override
  public void injectMembers(EditPrefDataPresenter instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectAccountManager(
      EditPrefDataPresenter instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectPrefs(
      EditPrefDataPresenter instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectContext(EditPrefDataPresenter instance, Context context) {
    instance.context = context;
  }
}
