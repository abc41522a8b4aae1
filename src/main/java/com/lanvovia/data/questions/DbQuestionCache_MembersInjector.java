/*
 * Fills the five injectable fields of a DbQuestionCache from Provider instances captured at
 * construction. create is a factory that hands them to the constructor. injectMembers asks each
 * provider for a value and assigns it through the matching static setter, in field order. The
 * static setters can also be called alone to set a single field, since they write the
 * package-private fields directly.
 */
package com.lanvovia.data.questions;

import com.lanvovia.data.auth.AppSharedPreference;
import com.lanvovia.data.impl.db.ActiveQuestionDao;
import com.lanvovia.data.impl.db.PastQuestionDao;
import com.lanvovia.data.impl.db.QuestionDao;
import com.lanvovia.data.impl.db.SearchQuestionDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DbQuestionCache_MembersInjector implements MembersInjector<DbQuestionCache> {
  /**
   * One provider per injected field; each is asked again on every injectMembers call, so whether
   * instances are shared depends on that provider's own scope.
   */
  private final Provider<ActiveQuestionDao> activeQuestionDaoProvider;

  private final Provider<QuestionDao> questionDaoProvider;

  private final Provider<PastQuestionDao> pastQuestionDaoProvider;

  private final Provider<SearchQuestionDao> searchQuestionDaoProvider;

  private final Provider<AppSharedPreference> sharedPreferenceProvider;

  public DbQuestionCache_MembersInjector(
      Provider<ActiveQuestionDao> activeQuestionDaoProvider,
      Provider<QuestionDao> questionDaoProvider,
      Provider<PastQuestionDao> pastQuestionDaoProvider,
      Provider<SearchQuestionDao> searchQuestionDaoProvider,
      Provider<AppSharedPreference> sharedPreferenceProvider) {
    this.activeQuestionDaoProvider = activeQuestionDaoProvider;
    this.questionDaoProvider = questionDaoProvider;
    this.pastQuestionDaoProvider = pastQuestionDaoProvider;
    this.searchQuestionDaoProvider = searchQuestionDaoProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  /**
   * Same as calling the constructor with the same five providers.
   */
  public static MembersInjector<DbQuestionCache> create(
      Provider<ActiveQuestionDao> activeQuestionDaoProvider,
      Provider<QuestionDao> questionDaoProvider,
      Provider<PastQuestionDao> pastQuestionDaoProvider,
      Provider<SearchQuestionDao> searchQuestionDaoProvider,
      Provider<AppSharedPreference> sharedPreferenceProvider) {
    return new DbQuestionCache_MembersInjector(
        activeQuestionDaoProvider,
        questionDaoProvider,
        pastQuestionDaoProvider,
        searchQuestionDaoProvider,
        sharedPreferenceProvider);
  }

  @Override
  public void injectMembers(DbQuestionCache instance) {
    // Fields are written one at a time; if a provider throws, the fields already assigned stay set
    // and the later ones keep their previous values.
    injectActiveQuestionDao(instance, activeQuestionDaoProvider.get());
    injectQuestionDao(instance, questionDaoProvider.get());
    injectPastQuestionDao(instance, pastQuestionDaoProvider.get());
    injectSearchQuestionDao(instance, searchQuestionDaoProvider.get());
    injectSharedPreference(instance, sharedPreferenceProvider.get());
  }

  /**
   * Assigns directly with no null check, so a null dao is stored as is.
   */
  public static void injectActiveQuestionDao(
      DbQuestionCache instance, ActiveQuestionDao activeQuestionDao) {
    instance.activeQuestionDao = activeQuestionDao;
  }

  public static void injectQuestionDao(
      DbQuestionCache instance, QuestionDao questionDao) {
    instance.questionDao = questionDao;
  }

  public static void injectPastQuestionDao(
      DbQuestionCache instance, PastQuestionDao pastQuestionDao) {
    instance.pastQuestionDao = pastQuestionDao;
  }

  public static void injectSearchQuestionDao(
      DbQuestionCache instance, SearchQuestionDao searchQuestionDao) {
    instance.searchQuestionDao = searchQuestionDao;
  }

  public static void injectSharedPreference(
      DbQuestionCache instance, AppSharedPreference sharedPreference) {
    instance.sharedPreference = sharedPreference;
  }
}
