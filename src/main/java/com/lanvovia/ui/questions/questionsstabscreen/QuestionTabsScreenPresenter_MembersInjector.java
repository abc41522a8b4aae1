/*
 * Assigns the presenter's context and challenge storage from two providers. injectMembers asks
 * each provider for a value on every call and writes it through the static inject methods, which
 * set the presenter's package-private fields directly.
 */
package com.lanvovia.ui.questions.questionsstabscreen;

import android.content.Context;

import com.lanvovia.repository.challenge.ChallengeStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionTabsScreenPresenter_MembersInjector implements MembersInjector<QuestionTabsScreenPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  public QuestionTabsScreenPresenter_MembersInjector(
      Provider<Context> contextProvider, Provider<ChallengeStorage> challengeStorageProvider) {
    this.contextProvider = contextProvider;
    this.challengeStorageProvider = challengeStorageProvider;
  }

  public static MembersInjector<QuestionTabsScreenPresenter> create(
      Provider<Context> contextProvider, Provider<ChallengeStorage> challengeStorageProvider) {
    return new QuestionTabsScreenPresenter_MembersInjector(contextProvider, challengeStorageProvider);
  }

  @Override
  public void injectMembers(QuestionTabsScreenPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
  }

  /**
   * These methods write the fields directly, so the target fields must not be made private.
   */
  public static void injectContext(QuestionTabsScreenPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectChallengeStorage(
      QuestionTabsScreenPresenter instance, ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }
}
