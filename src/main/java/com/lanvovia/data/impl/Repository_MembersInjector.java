/*
 * Sets Repository's three injected fields from Dagger providers. injectMembers asks each provider
 * for one value per instance and hands it to the matching static setter, which writes the
 * package-visible field directly. The static setters let a single field be set on its own, without
 * going through injectMembers.
 */
package com.lanvovia.data.impl;

import com.lanvovia.data.auth.AppSharedPreference;
import com.lanvovia.data.auth.Session;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class Repository_MembersInjector implements MembersInjector<Repository> {
  private final Provider<ExecutorService> executorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppSharedPreference> sharedPreferenceProvider;

  public Repository_MembersInjector(
      Provider<ExecutorService> executorProvider,
      Provider<Session> sessionProvider,
      Provider<AppSharedPreference> sharedPreferenceProvider) {
    this.executorProvider = executorProvider;
    this.sessionProvider = sessionProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  public static MembersInjector<Repository> create(
      Provider<ExecutorService> executorProvider,
      Provider<Session> sessionProvider,
      Provider<AppSharedPreference> sharedPreferenceProvider) {
    return new Repository_MembersInjector(
        executorProvider, sessionProvider, sharedPreferenceProvider);
  }

  /**
   * Each call fetches values from the providers again; whether two Repository instances get the
   * same executor, session or preference object depends on how those providers are bound.
   */
  @Override
  public void injectMembers(Repository instance) {
    injectExecutor(instance, executorProvider.get());
    injectSession(instance, sessionProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  public static void injectExecutor(Repository instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectSession(Repository instance, Session session) {
    instance.session = session;
  }

  public static void injectSharedPreference(Repository instance, AppSharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }
}
