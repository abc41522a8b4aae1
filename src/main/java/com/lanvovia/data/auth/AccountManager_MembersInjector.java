/*
 * Fills the three injected fields of AccountManager, the executor, preferences and context, from
 * Providers. injectMembers asks each Provider for one value per call, in that order, and assigns
 * it through the static inject methods. Those methods write the package-access fields directly
 * because they share the package with AccountManager. None of the values is checked for null.
 */
package com.lanvovia.data.auth;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AccountManager_MembersInjector implements MembersInjector<AccountManager> {
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Context> contextProvider;

  public AccountManager_MembersInjector(
      Provider<ExecutorService> executorServiceProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Context> contextProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Factory with the same effect as the constructor, returning the MembersInjector interface type.
   */
  public static MembersInjector<AccountManager> create(
      Provider<ExecutorService> executorServiceProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Context> contextProvider) {
    return new AccountManager_MembersInjector(
        executorServiceProvider, prefsProvider, contextProvider);
  }

  @Override
  public void injectMembers(AccountManager instance) {
    injectExecutorService(instance, executorServiceProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Each static injector sets one field and can be called on its own, without any Provider.
   */
  public static void injectExecutorService(
      AccountManager instance, ExecutorService executorService) {
    instance.executorService = executorService;
  }

  public static void injectPrefs(
      AccountManager instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectContext(AccountManager instance, Context context) {
    instance.context = context;
  }
}
