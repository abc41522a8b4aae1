/*
 * Fills the six injected fields of a FirstDataLoader from six providers. The constructor or create
 * stores one provider per field, and injectMembers asks each provider for a value and hands it to
 * the matching static setter, which writes the package-private field directly. The static setters
 * can also be called one at a time to set a single field.
 */
package com.lanvovia.ui.auth.splashcreen;

import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.di.AppShared;
import com.lanvovia.rating.RatingManager;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.repository.statistic.StatisticRepository;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so each injectMembers call asks them anew; whether that
 * yields a new object or a shared one depends on how each provider is bound.
 */
public final class FirstDataLoader_MembersInjector implements MembersInjector<FirstDataLoader> {
  private final Provider<ExecutorService> executorProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  private final Provider<AppShared> sharedPreferencesProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RatingManager> ratingManagerProvider;

  private final Provider<StatisticRepository> statisticRepositoryProvider;

  public FirstDataLoader_MembersInjector(
      Provider<ExecutorService> executorProvider,
      Provider<ChallengeStorage> challengeStorageProvider,
      Provider<AppShared> sharedPreferencesProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RatingManager> ratingManagerProvider,
      Provider<StatisticRepository> statisticRepositoryProvider) {
    this.executorProvider = executorProvider;
    this.challengeStorageProvider = challengeStorageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.ratingManagerProvider = ratingManagerProvider;
    this.statisticRepositoryProvider = statisticRepositoryProvider;
  }

  /**
   * Factory form of the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<FirstDataLoader> create(
      Provider<ExecutorService> executorProvider,
      Provider<ChallengeStorage> challengeStorageProvider,
      Provider<AppShared> sharedPreferencesProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<RatingManager> ratingManagerProvider,
      Provider<StatisticRepository> statisticRepositoryProvider) {
    return new FirstDataLoader_MembersInjector(executorProvider, challengeStorageProvider, sharedPreferencesProvider, accountManagerProvider, ratingManagerProvider, statisticRepositoryProvider);
  }

  /**
   * Fields are set in declaration order. FirstDataLoader.load needs all six, reading the executor
   * at once and the other five inside its worker task, so it must run after this.
   */
  @Override
  public void injectMembers(FirstDataLoader instance) {
    injectExecutor(instance, executorProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectRatingManager(instance, ratingManagerProvider.get());
    injectStatisticRepository(instance, statisticRepositoryProvider.get());
  }

  /**
   * Each setter writes straight to a package-private field, which is why it sits in
   * FirstDataLoader's package; there is no null check, so a null value leaves the field null.
   */
  public static void injectExecutor(FirstDataLoader instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectChallengeStorage(FirstDataLoader instance, ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }

  public static void injectSharedPreferences(FirstDataLoader instance, AppShared sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAccountManager(FirstDataLoader instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectRatingManager(FirstDataLoader instance, RatingManager ratingManager) {
    instance.ratingManager = ratingManager;
  }

  public static void injectStatisticRepository(FirstDataLoader instance, StatisticRepository statisticRepository) {
    instance.statisticRepository = statisticRepository;
  }
}
