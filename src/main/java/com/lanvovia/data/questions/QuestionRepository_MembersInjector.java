/*
 * Sets the five dependency fields of an already built QuestionRepository from javax.inject
 * providers. create builds the injector, and injectMembers asks each provider for one value and
 * writes it through the matching static inject method. The static methods also let a caller set a
 * single field directly without holding any providers. Two separate ExecutorService providers are
 * kept so the repository's executor and scheduledExecutor fields can receive different pools.
 */
package com.lanvovia.data.questions;

import com.lanvovia.data.auth.AppSharedPreference;
import com.lanvovia.data.auth.Session;
import com.lanvovia.data.impl.db.ReminderDao;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class QuestionRepository_MembersInjector
    implements MembersInjector<QuestionRepository> {
  /**
   * Supplies QuestionRepository.executor; kept apart from scheduledExecutorProvider because both
   * have the same ExecutorService type.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<ExecutorService> scheduledExecutorProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AppSharedPreference> sharedPreferenceProvider;

  private final Provider<ReminderDao> reminderDaoProvider;

  /**
   * Only stores the providers; none is queried until injectMembers runs, so values are fetched per
   * injection rather than here.
   */
  public QuestionRepository_MembersInjector(
      Provider<ExecutorService> executorProvider,
      Provider<ExecutorService> scheduledExecutorProvider,
      Provider<Session> sessionProvider,
      Provider<AppSharedPreference> sharedPreferenceProvider,
      Provider<ReminderDao> reminderDaoProvider) {
    this.executorProvider = executorProvider;
    this.scheduledExecutorProvider = scheduledExecutorProvider;
    this.sessionProvider = sessionProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.reminderDaoProvider = reminderDaoProvider;
  }

  public static MembersInjector<QuestionRepository> create(
      Provider<ExecutorService> executorProvider,
      Provider<ExecutorService> scheduledExecutorProvider,
      Provider<Session> sessionProvider,
      Provider<AppSharedPreference> sharedPreferenceProvider,
      Provider<ReminderDao> reminderDaoProvider) {
    return new QuestionRepository_MembersInjector(
        executorProvider, scheduledExecutorProvider, sessionProvider, sharedPreferenceProvider, reminderDaoProvider);
  }

  @Override
  public void injectMembers(QuestionRepository instance) {
    // Each get may return a new or a shared object, depending on the provider's scope; the five
    // writes are independent, so their order does not matter.
    injectExecutor(instance, executorProvider.get());
    injectScheduledExecutor(instance, scheduledExecutorProvider.get());
    injectSession(instance, sessionProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
    injectReminderDao(instance, reminderDaoProvider.get());
  }

  /**
   * Assigns the field directly, so QuestionRepository's fields must stay visible to this package,
   * and making them private would break these writes.
   */
  public static void injectExecutor(QuestionRepository instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectScheduledExecutor(
      QuestionRepository instance, ExecutorService scheduledExecutor) {
    instance.scheduledExecutor = scheduledExecutor;
  }

  public static void injectSession(QuestionRepository instance, Session session) {
    instance.session = session;
  }

  public static void injectSharedPreference(
      QuestionRepository instance, AppSharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }

  public static void injectReminderDao(QuestionRepository instance, ReminderDao reminderDao) {
    instance.reminderDao = reminderDao;
  }
}
