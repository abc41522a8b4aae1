/*
 * Assigns both injected fields of UtilityWrapper from Providers. injectMembers asks each Provider
 * for a value, the executor first and then AppSharedPreference, and writes the values straight
 * into the package-visible fields. The static inject methods let a caller set one field on its own
 * without building an injector.
 */
package com.lanvovia.repository;

import com.lanvovia.data.auth.AppSharedPreference;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class UtilityWrapper_MembersInjector implements MembersInjector<UtilityWrapper> {
  private final Provider<ExecutorService> executorProvider;

  private final Provider<AppSharedPreference> appSharedPreferenceProvider;

  /**
   * Keeps the Providers and calls them only when injectMembers runs; create builds the same
   * object.
   */
  public UtilityWrapper_MembersInjector(
      Provider<ExecutorService> executorProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider) {  
    this.executorProvider = executorProvider;
    this.appSharedPreferenceProvider = appSharedPreferenceProvider;
  }

  public static MembersInjector<UtilityWrapper> create(
      Provider<ExecutorService> executorProvider,
      Provider<AppSharedPreference> appSharedPreferenceProvider) {  
    return new UtilityWrapper_MembersInjector(executorProvider, appSharedPreferenceProvider);
  }

  @Override
  public void injectMembers(UtilityWrapper instance) {  
    injectExecutor(instance, executorProvider.get());
    injectAppSharedPreference(instance, appSharedPreferenceProvider.get());
  }

  public static void injectExecutor(UtilityWrapper instance, ExecutorService executor) {  
    instance.executor = executor;
  }

  public static void injectAppSharedPreference(
      UtilityWrapper instance, AppSharedPreference appSharedPreference) {  
    instance.appSharedPreference = appSharedPreference;
  }
}
