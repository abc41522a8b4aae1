/*
 * Sets the five dependency fields of an existing LoginPresenter from Dagger providers. The
 * constructor, or create, keeps one provider for each dependency. injectMembers then asks every
 * provider for a value and passes it to the matching static setter, which writes straight into the
 * presenter's field. Each static setter can also be called on its own to set a single field.
 */
package com.lanvovia.ui.auth.loginscreen;

import android.content.Context;

import com.lanvovia.di.AppShared;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.util.MenuScreenSaver;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  /**
   * Providers are stored instead of values, so every injectMembers call asks them again. Whether
   * that returns a fresh object or a shared one depends on how each provider is bound.
   */
  private final Provider<MenuScreenSaver> menuScreenSaverProvider;

  private final Provider<AppShared> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  public LoginPresenter_MembersInjector(
      Provider<MenuScreenSaver> menuScreenSaverProvider,
      Provider<AppShared> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<ExecutorService> executorProvider,
      Provider<ChallengeStorage> challengeStorageProvider) {
    this.menuScreenSaverProvider = menuScreenSaverProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.challengeStorageProvider = challengeStorageProvider;
  }

  public static MembersInjector<LoginPresenter> create(
      Provider<MenuScreenSaver> menuScreenSaverProvider,
      Provider<AppShared> sharedPreferencesProvider,
      Provider<Context> contextProvider,
      Provider<ExecutorService> executorProvider,
      Provider<ChallengeStorage> challengeStorageProvider) {
    return new LoginPresenter_MembersInjector(
        menuScreenSaverProvider,
        sharedPreferencesProvider,
        contextProvider,
        executorProvider,
        challengeStorageProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Fields are set in this fixed order. If a provider throws, the sequence stops and the later
    // fields stay unset.
    injectMenuScreenSaver(instance, menuScreenSaverProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
  }

  public static void injectMenuScreenSaver(
      LoginPresenter instance, MenuScreenSaver menuScreenSaver) {
    // The setters assign the presenter's fields directly, so those fields must be visible from
    // this package and cannot be private.
    instance.menuScreenSaver = menuScreenSaver;
  }

  public static void injectSharedPreferences(
      LoginPresenter instance, AppShared sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectContext(LoginPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(LoginPresenter instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectChallengeStorage(
      LoginPresenter instance, ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }
}
