/*
 * Fills MainPresenter's six injected fields from six stored providers. The constructor or create
 * keeps one provider per field, and injectMembers asks each provider for a value and passes it to
 * the matching static setter, which writes the package-private field directly.
 */
package com.lanvovia.ui.mainscreen;

import android.content.Context;

import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.di.AppShared;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.util.MenuScreenSaver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Providers are asked on each injectMembers call, not once at construction, so a second call can
 * hand the presenter different objects if a provider yields new ones.
 */
public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MenuScreenSaver> menuScreenSaverProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  private final Provider<AppShared> appSharedProvider;

  public MainPresenter_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Context> contextProvider,
      Provider<MenuScreenSaver> menuScreenSaverProvider,
      Provider<ChallengeStorage> challengeStorageProvider,
      Provider<AppShared> appSharedProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contextProvider = contextProvider;
    this.menuScreenSaverProvider = menuScreenSaverProvider;
    this.challengeStorageProvider = challengeStorageProvider;
    this.appSharedProvider = appSharedProvider;
  }

  /**
   * Factory form of the constructor, returning the MembersInjector interface that injection
   * callers hold.
   */
  public static MembersInjector<MainPresenter> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Context> contextProvider,
      Provider<MenuScreenSaver> menuScreenSaverProvider,
      Provider<ChallengeStorage> challengeStorageProvider,
      Provider<AppShared> appSharedProvider) {
    return new MainPresenter_MembersInjector(accountManagerProvider, authenticationManagerProvider, contextProvider, menuScreenSaverProvider, challengeStorageProvider, appSharedProvider);
  }

  /**
   * Fields are filled in declaration order, from accountManager to appShared. MainPresenter's
   * getters and navigation methods need context, menuScreenSaver and challengeStorage set before
   * they are called.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectAuthenticationManager(instance, authenticationManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectMenuScreenSaver(instance, menuScreenSaverProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
    injectAppShared(instance, appSharedProvider.get());
  }

  /**
   * Each static setter writes one package-private field, which is why it sits in MainPresenter's
   * package; a null argument is stored as it is.
   */
  public static void injectAccountManager(MainPresenter instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAuthenticationManager(MainPresenter instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  /**
   * Every navigation method starts its activity from context, and the session LiveData is built
   * with it.
   */
  public static void injectContext(MainPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectMenuScreenSaver(MainPresenter instance, MenuScreenSaver menuScreenSaver) {
    instance.menuScreenSaver = menuScreenSaver;
  }

  public static void injectChallengeStorage(MainPresenter instance, ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }

  public static void injectAppShared(MainPresenter instance, AppShared appShared) {
    instance.appShared = appShared;
  }
}
