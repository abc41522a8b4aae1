/*
 * Fills the context and questionDao fields of a RemoveExpiredActiveQuestionsWorker from two
 * Providers, context first. The worker's constructor builds its SharedPreferenceSessionLiveData
 * from context right after its inject(this) call, so context must already be set when that call
 * returns. questionDao is read only later, inside the timer task's runs.
 */
package com.lanvovia.service;

import android.content.Context;

import com.lanvovia.data.impl.db.QuestionDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoveExpiredActiveQuestionsWorker_MembersInjector implements MembersInjector<RemoveExpiredActiveQuestionsWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<QuestionDao> questionDaoProvider;

  public RemoveExpiredActiveQuestionsWorker_MembersInjector(
      Provider<Context> contextProvider, Provider<QuestionDao> questionDaoProvider) {
    this.contextProvider = contextProvider;
    this.questionDaoProvider = questionDaoProvider;
  }

  public static MembersInjector<RemoveExpiredActiveQuestionsWorker> create(
      Provider<Context> contextProvider, Provider<QuestionDao> questionDaoProvider) {
    return new RemoveExpiredActiveQuestionsWorker_MembersInjector(contextProvider, questionDaoProvider);
  }

  @Override
  public void injectMembers(RemoveExpiredActiveQuestionsWorker instance) {
    injectContext(instance, contextProvider.get());
    injectQuestionDao(instance, questionDaoProvider.get());
  }

  public static void injectContext(
      RemoveExpiredActiveQuestionsWorker instance, Context context) {
    instance.context = context;
  }

  /**
   * Each static setter writes one package-private field and can be used without building an
   * injector.
   */
  public static void injectQuestionDao(
      RemoveExpiredActiveQuestionsWorker instance, QuestionDao questionDao) {
    instance.questionDao = questionDao;
  }
}
