/*
 * Fills the package-visible @Inject fields of QuestionsRepository from one Provider per
 * dependency. The constructor and the static create factory only store the eight providers;
 * nothing is fetched until injectMembers, which calls get on each provider and hands the result to
 * a static setter per field. Because every injectMembers call asks the providers again, whether
 * repositories share a DAO or executor instance depends on how each provider is scoped. The
 * setters assign fields directly, which works only because those fields are not private and this
 * class sits in the same package.
 */
package com.lanvovia.repository.questions;

import android.content.Context;

import com.lanvovia.data.impl.db.ActiveQuestionDao;
import com.lanvovia.data.impl.db.PastQuestionDao;
import com.lanvovia.data.impl.db.QuestionDao;
import com.lanvovia.data.impl.db.ReminderDao;
import com.lanvovia.data.impl.db.SearchQuestionDao;
import com.lanvovia.repository.challenge.ChallengeStorage;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class QuestionsRepository_MembersInjector implements MembersInjector<QuestionsRepository> {
  private final Provider<ActiveQuestionDao> activeQuestionDaoProvider;

  private final Provider<QuestionDao> questionDaoProvider;

  private final Provider<PastQuestionDao> pastQuestionDaoProvider;

  private final Provider<SearchQuestionDao> searchQuestionDaoProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  private final Provider<ReminderDao> reminderDaoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ExecutorService> executorProvider;

  /**
   * Stores the providers without calling them, so dependencies are created only at injection time.
   */
  public QuestionsRepository_MembersInjector(
      Provider<ActiveQuestionDao> activeQuestionDaoProvider,
      Provider<QuestionDao> questionDaoProvider,
      Provider<PastQuestionDao> pastQuestionDaoProvider,
      Provider<SearchQuestionDao> searchQuestionDaoProvider,
      Provider<ChallengeStorage> challengeStorageProvider,
      Provider<ReminderDao> reminderDaoProvider,
      Provider<Context> contextProvider,
      Provider<ExecutorService> executorProvider) {
    this.activeQuestionDaoProvider = activeQuestionDaoProvider;
    this.questionDaoProvider = questionDaoProvider;
    this.pastQuestionDaoProvider = pastQuestionDaoProvider;
    this.searchQuestionDaoProvider = searchQuestionDaoProvider;
    this.challengeStorageProvider = challengeStorageProvider;
    this.reminderDaoProvider = reminderDaoProvider;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Equivalent to the constructor, but returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<QuestionsRepository> create(
      Provider<ActiveQuestionDao> activeQuestionDaoProvider,
      Provider<QuestionDao> questionDaoProvider,
      Provider<PastQuestionDao> pastQuestionDaoProvider,
      Provider<SearchQuestionDao> searchQuestionDaoProvider,
      Provider<ChallengeStorage> challengeStorageProvider,
      Provider<ReminderDao> reminderDaoProvider,
      Provider<Context> contextProvider,
      Provider<ExecutorService> executorProvider) {
    return new QuestionsRepository_MembersInjector(activeQuestionDaoProvider, questionDaoProvider, pastQuestionDaoProvider, searchQuestionDaoProvider, challengeStorageProvider, reminderDaoProvider, contextProvider, executorProvider);
  }

  /**
   * Sets all eight fields in a fixed order; the repository constructor relies on this finishing
   * before it reads context.
   */
  @Override
  public void injectMembers(QuestionsRepository instance) {
    injectActiveQuestionDao(instance, activeQuestionDaoProvider.get());
    injectQuestionDao(instance, questionDaoProvider.get());
    injectPastQuestionDao(instance, pastQuestionDaoProvider.get());
    injectSearchQuestionDao(instance, searchQuestionDaoProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
    injectReminderDao(instance, reminderDaoProvider.get());
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
  }

  /**
   * Public and static, so a single field can be set without building the injector.
   */
  public static void injectActiveQuestionDao(QuestionsRepository instance,
      ActiveQuestionDao activeQuestionDao) {
    instance.activeQuestionDao = activeQuestionDao;
  }

  public static void injectQuestionDao(QuestionsRepository instance, QuestionDao questionDao) {
    instance.questionDao = questionDao;
  }

  public static void injectPastQuestionDao(QuestionsRepository instance,
      PastQuestionDao pastQuestionDao) {
    instance.pastQuestionDao = pastQuestionDao;
  }

  public static void injectSearchQuestionDao(QuestionsRepository instance,
      SearchQuestionDao searchQuestionDao) {
    instance.searchQuestionDao = searchQuestionDao;
  }

  public static void injectChallengeStorage(QuestionsRepository instance,
      ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }

  public static void injectReminderDao(QuestionsRepository instance, ReminderDao reminderDao) {
    instance.reminderDao = reminderDao;
  }

  public static void injectContext(QuestionsRepository instance, Context context) {
    instance.context = context;
  }

  /**
   * Sets the executor that runs all of the repository's background work.
   */
  public static void injectExecutor(QuestionsRepository instance, ExecutorService executor) {
    instance.executor = executor;
  }
}
