/*
 * Dagger members injector for PushWooshNotificationServiceExtension. It holds a provider for each
 * of the four @Inject fields: executor, repository, context and challengeStorage. injectMembers
 * gets one value from each provider and assigns it directly, which depends on those fields staying
 * non-private in this package. The static setters cover one field each, so a component can set
 * them separately. The extension's constructor triggers this through the app component, so every
 * field is set by the time any Pushwoosh hook runs.
 */
package com.lanvovia.services;

import android.content.Context;

import com.lanvovia.data.questions.QuestionRepository;
import com.lanvovia.repository.challenge.ChallengeStorage;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class PushWooshNotificationServiceExtension_MembersInjector
    implements MembersInjector<PushWooshNotificationServiceExtension> {
  private final Provider<ExecutorService> executorProvider;

  private final Provider<QuestionRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  public PushWooshNotificationServiceExtension_MembersInjector(
      Provider<ExecutorService> executorProvider,
      Provider<QuestionRepository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<ChallengeStorage> challengeStorageProvider) {
    this.executorProvider = executorProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.challengeStorageProvider = challengeStorageProvider;
  }

  /**
   * Only stores the providers; values are fetched later, once for each injectMembers call.
   */
  public static MembersInjector<PushWooshNotificationServiceExtension> create(
      Provider<ExecutorService> executorProvider,
      Provider<QuestionRepository> repositoryProvider,
      Provider<Context> contextProvider,
      Provider<ChallengeStorage> challengeStorageProvider) {
    return new PushWooshNotificationServiceExtension_MembersInjector(
        executorProvider, repositoryProvider, contextProvider, challengeStorageProvider);
  }

  @Override
  public void injectMembers(PushWooshNotificationServiceExtension instance) {
    // Executor, repository, context and challengeStorage are set in that order, and none of them
    // depends on another.
    injectExecutor(instance, executorProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectContext(instance, contextProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
  }

  public static void injectExecutor(
      PushWooshNotificationServiceExtension instance,
      ExecutorService executor) {
    // If the executor is missing, startActivityForPushMessage fails on its first call, so the
    // provider must always supply one.
    instance.executor = executor;
  }

  public static void injectRepository(
      PushWooshNotificationServiceExtension instance,
      QuestionRepository repository) {
    instance.repository = repository;
  }

  public static void injectContext(
      PushWooshNotificationServiceExtension instance, Context context) {
    instance.context = context;
  }

  public static void injectChallengeStorage(
      PushWooshNotificationServiceExtension instance,
      ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }
}
