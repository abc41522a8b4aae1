/*
 * Fills the context and challengeStorage fields of a ChallengeUpdateTimer from two Providers, with
 * injectMembers setting context before challengeStorage. ChallengeUpdateTimer's constructor builds
 * its SharedPreferenceSessionLiveData from context right after its inject(this) call, so context
 * has to be set by then. challengeStorage is read only inside the timer task's runs.
 */
package com.lanvovia.service;

import android.content.Context;

import com.lanvovia.repository.challenge.ChallengeStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeUpdateTimer_MembersInjector implements MembersInjector<ChallengeUpdateTimer> {
  private final Provider<Context> contextProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  public ChallengeUpdateTimer_MembersInjector(
      Provider<Context> contextProvider, Provider<ChallengeStorage> challengeStorageProvider) {
    this.contextProvider = contextProvider;
    this.challengeStorageProvider = challengeStorageProvider;
  }

  public static MembersInjector<ChallengeUpdateTimer> create(
      Provider<Context> contextProvider, Provider<ChallengeStorage> challengeStorageProvider) {
    return new ChallengeUpdateTimer_MembersInjector(contextProvider, challengeStorageProvider);
  }

  @Override
  public void injectMembers(ChallengeUpdateTimer instance) {
    injectContext(instance, contextProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
  }

  /**
   * Each static setter writes one package-private field and can be called without an injector
   * instance.
   */
  public static void injectContext(
      ChallengeUpdateTimer instance, Context context) {
    instance.context = context;
  }

  public static void injectChallengeStorage(
      ChallengeUpdateTimer instance, ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }
}
