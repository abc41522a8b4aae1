/*
 * Dagger members injector that fills StatPresenter's four injected fields from providers.
 * injectMembers calls get() on each provider in a fixed order: account manager, statistic
 * repository, context, then challenge storage. Each result goes to a static setter that writes the
 * field directly, which is why those fields are not private. The static setters can also be called
 * alone to set a single field.
 */
package com.lanvovia.ui.statistic;

import android.content.Context;

import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.repository.statistic.StatisticRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatPresenter_MembersInjector implements MembersInjector<StatPresenter> {
  /**
   * Providers are kept instead of instances, so each injectMembers call uses whatever the provider
   * returns at that moment.
   */
  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<StatisticRepository> statisticRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  public StatPresenter_MembersInjector(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<StatisticRepository> statisticRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ChallengeStorage> challengeStorageProvider) {
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.statisticRepositoryProvider = statisticRepositoryProvider;
    this.contextProvider = contextProvider;
    this.challengeStorageProvider = challengeStorageProvider;
  }

  /**
   * Static factory matching the constructor, with the providers in the same order.
   */
  public static MembersInjector<StatPresenter> create(
      Provider<AccountManager> mAccountManagerProvider,
      Provider<StatisticRepository> statisticRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ChallengeStorage> challengeStorageProvider) {
    return new StatPresenter_MembersInjector(
        mAccountManagerProvider,
        statisticRepositoryProvider,
        contextProvider,
        challengeStorageProvider);
  }

  /**
   * Every call overwrites all four fields, so injecting twice replaces the earlier values.
   */
  @Override
  public void injectMembers(StatPresenter instance) {
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectStatisticRepository(instance, statisticRepositoryProvider.get());
    injectContext(instance, contextProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
  }

  public static void injectMAccountManager(
      StatPresenter instance, AccountManager mAccountManager) {
    instance.mAccountManager = mAccountManager;
  }

  public static void injectStatisticRepository(
      StatPresenter instance, StatisticRepository statisticRepository) {
    instance.statisticRepository = statisticRepository;
  }

  public static void injectContext(StatPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectChallengeStorage(
      StatPresenter instance, ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }
}
