/*
 * Fills InitPresenter's two injected fields from two stored providers: injectMembers asks each
 * provider once per call and passes the values to the static setters, which write the
 * package-private fields directly.
 */
package com.lanvovia.ui.init;

import android.content.Context;

import com.lanvovia.data.challenges.ChallengeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitPresenter_MembersInjector implements MembersInjector<InitPresenter> {
  private final Provider<ChallengeRepository> challengeRepositoryProvider;

  private final Provider<Context> contextProvider;

  public InitPresenter_MembersInjector(
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<Context> contextProvider) {
    this.challengeRepositoryProvider = challengeRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<InitPresenter> create(
      Provider<ChallengeRepository> challengeRepositoryProvider,
      Provider<Context> contextProvider) {
    return new InitPresenter_MembersInjector(challengeRepositoryProvider, contextProvider);
  }

  /**
   * Each call fetches fresh values from both providers, so calling it again overwrites both
   * fields, the repository first.
   */
  @Override
  public void injectMembers(InitPresenter instance) {
    injectChallengeRepository(instance, challengeRepositoryProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * The static setters can set one field alone, without a provider.
   */
  public static void injectChallengeRepository(InitPresenter instance, ChallengeRepository challengeRepository) {
    instance.challengeRepository = challengeRepository;
  }

  public static void injectContext(InitPresenter instance, Context context) {
    instance.context = context;
  }
}
