/*
 * Fills SplashScreenPresenter's one injected field, context, from a stored provider: injectMembers
 * asks the provider once per call and passes the result to injectContext, which writes the
 * package-private field directly.
 */
package com.lanvovia.ui.auth.splashcreen;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenPresenter_MembersInjector implements MembersInjector<SplashScreenPresenter> {
  private final Provider<Context> contextProvider;

  public SplashScreenPresenter_MembersInjector(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<SplashScreenPresenter> create(
      Provider<Context> contextProvider) {
    return new SplashScreenPresenter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(SplashScreenPresenter instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Can also be called alone to set context without a provider.
   */
  public static void injectContext(SplashScreenPresenter instance, Context context) {
    instance.context = context;
  }
}
