/*
 * Dagger members injector for QuestionCardPresenter. It keeps one Provider for each injected field
 * and, in injectMembers, takes a value from each one and assigns it directly to the
 * package-private field. This direct assignment works because the injector sits in the presenter's
 * own package.
 */
package com.lanvovia.ui.questions.cardscreen;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.data.questions.QuestionRepository;
import com.lanvovia.data.service.ReminderProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionCardPresenter_MembersInjector
    implements MembersInjector<QuestionCardPresenter> {
  private final Provider<QuestionRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ReminderProvider> reminderProvider;

  private final Provider<SharedPreferences> prefProvider;

  public QuestionCardPresenter_MembersInjector(
      Provider<QuestionRepository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<ReminderProvider> reminderProvider,
      Provider<SharedPreferences> prefProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.reminderProvider = reminderProvider;
    this.prefProvider = prefProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<QuestionCardPresenter> create(
      Provider<QuestionRepository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<ReminderProvider> reminderProvider,
      Provider<SharedPreferences> prefProvider) {
    return new QuestionCardPresenter_MembersInjector(
        repositoryProvider, contextProvider, reminderProvider, prefProvider);
  }

  /**
   * Calls get on every provider for each injection, so whether instances are shared between
   * presenters depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(QuestionCardPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
    injectContext(instance, contextProvider.get());
    injectReminderProvider(instance, reminderProvider.get());
    injectPref(instance, prefProvider.get());
  }

  /**
   * These static setters write one field each and can be called without an injector instance.
   */
  public static void injectRepository(
      QuestionCardPresenter instance, QuestionRepository repository) {
    instance.repository = repository;
  }

  public static void injectContext(QuestionCardPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectReminderProvider(
      QuestionCardPresenter instance, ReminderProvider reminderProvider) {
    instance.reminderProvider = reminderProvider;
  }

  public static void injectPref(QuestionCardPresenter instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
