/*
 * Fills AuthenticationManager's four injected fields from Providers. injectMembers fetches one
 * value from each Provider per call and writes context, oldSession, executorService and pref
 * straight into the package-visible fields, which is why those fields cannot be private. The
 * static inject methods each set one field, and create builds an injector from the four Providers
 * in the same order as the constructor.
 */
package com.lanvovia.data.auth;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class AuthenticationManager_MembersInjector implements MembersInjector<AuthenticationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Session> oldSessionProvider;

  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<SharedPreferences> prefProvider;

  public AuthenticationManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Session> oldSessionProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<SharedPreferences> prefProvider) {
    this.contextProvider = contextProvider;
    this.oldSessionProvider = oldSessionProvider;
    this.executorServiceProvider = executorServiceProvider;
    this.prefProvider = prefProvider;
  }

  /**
   * Called from the AuthenticationManager constructor before it reads pref. get() runs again for
   * each instance, so whether instances share a Session or a thread pool depends on how each
   * Provider is scoped.
   */
  @Override
  public void injectMembers(AuthenticationManager instance) {
    instance.context = contextProvider.get();
    instance.oldSession = oldSessionProvider.get();
    instance.executorService = executorServiceProvider.get();
    instance.pref = prefProvider.get();
  }

  public static MembersInjector<AuthenticationManager> create(
      Provider<Context> contextProvider,
      Provider<Session> oldSessionProvider,
      Provider<ExecutorService> executorServiceProvider,
      Provider<SharedPreferences> prefProvider) {
    return new AuthenticationManager_MembersInjector(
        contextProvider, oldSessionProvider, executorServiceProvider, prefProvider);
  }

  public static void injectContext(AuthenticationManager instance, Context context) {
    instance.context = context;
  }

  public static void injectOldSession(AuthenticationManager instance, Session oldSession) {
    instance.oldSession = oldSession;
  }

  public static void injectExecutorService(
      AuthenticationManager instance, ExecutorService executorService) {
    instance.executorService = executorService;
  }

  public static void injectPref(AuthenticationManager instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
