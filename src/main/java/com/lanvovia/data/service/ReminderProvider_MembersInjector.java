/*
 * Sets ReminderProvider's five injected fields from javax.inject providers. create builds the
 * injector, and injectMembers fetches one value from each provider and writes it through the
 * matching static method, which can also be called alone to set one field. The static methods
 * assign package-visible fields directly, so those fields must not become private.
 */
package com.lanvovia.data.service;

import android.content.Context;

import com.lanvovia.data.impl.db.ActiveQuestionDao;
import com.lanvovia.data.impl.db.QuestionDao;
import com.lanvovia.data.impl.db.ReminderDao;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class ReminderProvider_MembersInjector
    implements MembersInjector<ReminderProvider> {
  /**
   * Supplies the pool that ReminderProvider runs its DAO and alarm work on.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<ReminderDao> reminderDaoProvider;

  private final Provider<QuestionDao> questionDaoProvider;

  private final Provider<ActiveQuestionDao> activeQuestionDaoProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public ReminderProvider_MembersInjector(
      Provider<ExecutorService> executorProvider,
      Provider<ReminderDao> reminderDaoProvider,
      Provider<QuestionDao> questionDaoProvider,
      Provider<ActiveQuestionDao> activeQuestionDaoProvider,
      Provider<Context> contextProvider) {
    this.executorProvider = executorProvider;
    this.reminderDaoProvider = reminderDaoProvider;
    this.questionDaoProvider = questionDaoProvider;
    this.activeQuestionDaoProvider = activeQuestionDaoProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ReminderProvider> create(
      Provider<ExecutorService> executorProvider,
      Provider<ReminderDao> reminderDaoProvider,
      Provider<QuestionDao> questionDaoProvider,
      Provider<ActiveQuestionDao> activeQuestionDaoProvider,
      Provider<Context> contextProvider) {
    return new ReminderProvider_MembersInjector(
        executorProvider,
        reminderDaoProvider,
        questionDaoProvider,
        activeQuestionDaoProvider,
        contextProvider);
  }

  /**
   * ReminderProvider's constructor reads context right after its component inject call, so every
   * field, context included, must be set before that call returns, and this method sets all of
   * them in one pass.
   */
  @Override
  public void injectMembers(ReminderProvider instance) {
    injectExecutor(instance, executorProvider.get());
    injectReminderDao(instance, reminderDaoProvider.get());
    // Each get runs once per injection; the provider's scoping decides whether instances are
    // shared.
    injectQuestionDao(instance, questionDaoProvider.get());
    injectActiveQuestionDao(instance, activeQuestionDaoProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectExecutor(
      ReminderProvider instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectReminderDao(
      ReminderProvider instance, ReminderDao reminderDao) {
    instance.reminderDao = reminderDao;
  }

  public static void injectQuestionDao(
      ReminderProvider instance, QuestionDao questionDao) {
    instance.questionDao = questionDao;
  }

  public static void injectActiveQuestionDao(
      ReminderProvider instance, ActiveQuestionDao activeQuestionDao) {
    instance.activeQuestionDao = activeQuestionDao;
  }

  /**
   * The Context supplied here also backs the PendingIntent, NotificationManagerCompat and
   * AlarmManager lookups in ReminderProvider.
   */
  public static void injectContext(ReminderProvider instance, Context context) {
    instance.context = context;
  }
}
