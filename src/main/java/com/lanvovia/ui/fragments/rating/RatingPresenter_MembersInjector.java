/*
 * Dagger members injector for RatingPresenter. It keeps a Provider of Context and, for each
 * injectMembers call, gets a Context and writes it straight into the presenter's context field, so
 * that field must stay visible within the package.
 */
package com.lanvovia.ui.fragments.rating;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingPresenter_MembersInjector implements MembersInjector<RatingPresenter> {
  private final Provider<Context> contextProvider;

  public RatingPresenter_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RatingPresenter> create(Provider<Context> contextProvider) {
    return new RatingPresenter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(RatingPresenter instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(RatingPresenter instance, Context context) {
    instance.context = context;
  }
}
