/*
 * Fills the two injected fields of a MultiQuestionCardsPresenter, pref and context, from their
 * providers. injectMembers asks each provider once per call, preferences first and then context.
 * The static injectPref and injectContext set a single field from a value the caller already
 * holds. It writes the package-private fields directly, which works only because it is in the
 * presenter's package.
 */
package com.lanvovia.ui.questions.multicardscreen;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiQuestionCardsPresenter_MembersInjector implements MembersInjector<MultiQuestionCardsPresenter> {
  private final Provider<SharedPreferences> prefProvider;

  private final Provider<Context> contextProvider;

  public MultiQuestionCardsPresenter_MembersInjector(
      Provider<SharedPreferences> prefProvider,
      Provider<Context> contextProvider) {
    this.prefProvider = prefProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MultiQuestionCardsPresenter> create(
      Provider<SharedPreferences> prefProvider,
      Provider<Context> contextProvider) {
    return new MultiQuestionCardsPresenter_MembersInjector(prefProvider, contextProvider);
  }

  @Override
  public void injectMembers(MultiQuestionCardsPresenter instance) {
    // A provider may return a new object on each get, and each call takes a fresh value.
    injectPref(instance, prefProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectPref(MultiQuestionCardsPresenter instance, SharedPreferences pref) {
    instance.pref = pref;
  }

  public static void injectContext(MultiQuestionCardsPresenter instance, Context context) {
    instance.context = context;
  }
}
