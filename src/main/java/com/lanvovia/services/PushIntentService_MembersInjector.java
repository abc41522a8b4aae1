/*
 * Dagger members injector for PushIntentService. It keeps one provider for each @Inject field and,
 * in injectMembers, gets a value from each provider and writes it straight into the matching field
 * of the instance. The direct writes only work because those fields are not private and the class
 * sits in the same package. The static inject methods set one field each and can be called on
 * their own.
 */
package com.lanvovia.services;

import android.content.Context;

import com.lanvovia.data.auth.AuthenticationManager;
import com.lanvovia.data.questions.QuestionRepository;
import com.lanvovia.repository.challenge.ChallengeStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushIntentService_MembersInjector implements MembersInjector<PushIntentService> {
  private final Provider<QuestionRepository> repositoryProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<Context> contextProvider;

  public PushIntentService_MembersInjector(
      Provider<QuestionRepository> repositoryProvider,
      Provider<ChallengeStorage> challengeStorageProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.challengeStorageProvider = challengeStorageProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<PushIntentService> create(
      Provider<QuestionRepository> repositoryProvider,
      Provider<ChallengeStorage> challengeStorageProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Context> contextProvider) {
    return new PushIntentService_MembersInjector(
        repositoryProvider, challengeStorageProvider, authenticationManagerProvider, contextProvider);
  }

  @Override
  public void injectMembers(PushIntentService instance) {
    // The four fields do not depend on each other. The service's constructor calls the component's
    // inject before reading context, so context is set by the time it is used.
    injectRepository(instance, repositoryProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
    injectAuthenticationManager(instance, authenticationManagerProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectRepository(
      PushIntentService instance, QuestionRepository repository) {
    // Direct field access: making the field private or moving the service to another package
    // breaks this line.
    instance.repository = repository;
  }

  public static void injectChallengeStorage(
      PushIntentService instance, ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }

  public static void injectAuthenticationManager(
      PushIntentService instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectContext(PushIntentService instance, Context context) {
    instance.context = context;
  }
}
