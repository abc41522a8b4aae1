/*
 * Sets the three @Inject fields of QuestionListScreenPresenter from Dagger providers. create only
 * wraps the providers. injectMembers takes one instance from each provider and assigns it through
 * the static inject helpers, in the order context, reminder provider, challenge storage. The
 * helpers write the presenter's fields directly, which works because those fields are not private
 * and this class is in the same package.
 */
package com.lanvovia.ui.questions.questionsstabscreen;

import android.content.Context;

import com.lanvovia.data.service.ReminderProvider;
import com.lanvovia.repository.challenge.ChallengeStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionListScreenPresenter_MembersInjector implements MembersInjector<QuestionListScreenPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ReminderProvider> reminderProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  public QuestionListScreenPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<ReminderProvider> reminderProvider,
      Provider<ChallengeStorage> challengeStorageProvider) {
    this.contextProvider = contextProvider;
    this.reminderProvider = reminderProvider;
    this.challengeStorageProvider = challengeStorageProvider;
  }

  public static MembersInjector<QuestionListScreenPresenter> create(
      Provider<Context> contextProvider, Provider<ReminderProvider> reminderProvider,
      Provider<ChallengeStorage> challengeStorageProvider) {
    return new QuestionListScreenPresenter_MembersInjector(
        contextProvider, reminderProvider, challengeStorageProvider);
  }

  /**
   * get() is called on each provider for every injection, so a provider that creates new objects
   * gives each presenter its own instance.
   */
  @Override
  public void injectMembers(QuestionListScreenPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectReminderProvider(instance, reminderProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
  }

  /**
   * Each static helper can be called on its own to set one field without touching the others.
   */
  public static void injectContext(QuestionListScreenPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectReminderProvider(QuestionListScreenPresenter instance,
      ReminderProvider reminderProvider) {
    instance.reminderProvider = reminderProvider;
  }

  public static void injectChallengeStorage(QuestionListScreenPresenter instance,
      ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }
}
