/*
 * Fills the injected fields of PreferencesPresenter for Dagger, using one javax.inject.Provider
 * per field. The providers are stored at construction; injectMembers later calls get() once on
 * each and assigns the results directly to the presenter's package-private fields. The static
 * inject methods each set one field and can be called alone. Whether two injections share an
 * instance depends on how each provider is bound.
 */
package com.lanvovia.ui.settings.fragments.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.rating.RatingManager;
import com.lanvovia.repository.challenge.ChallengeStorage;
import com.lanvovia.repository.statistic.StatisticRepository;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Implements dagger.MembersInjector so a component can inject an existing PreferencesPresenter, as
 * its constructor requests.
 */
public final class PreferencesPresenter_MembersInjector implements MembersInjector<PreferencesPresenter> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  private final Provider<SharedPreferences> sharedProvider;

  private final Provider<RatingManager> ratingManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<StatisticRepository> statisticRepositoryProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers runs.
   */
  public PreferencesPresenter_MembersInjector(Provider<AccountManager> accountManagerProvider,
      Provider<ChallengeStorage> challengeStorageProvider,
      Provider<SharedPreferences> sharedProvider, Provider<RatingManager> ratingManagerProvider,
      Provider<Context> contextProvider, Provider<ExecutorService> executorProvider,
      Provider<StatisticRepository> statisticRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.challengeStorageProvider = challengeStorageProvider;
    this.sharedProvider = sharedProvider;
    this.ratingManagerProvider = ratingManagerProvider;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.statisticRepositoryProvider = statisticRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<PreferencesPresenter> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<ChallengeStorage> challengeStorageProvider,
      Provider<SharedPreferences> sharedProvider, Provider<RatingManager> ratingManagerProvider,
      Provider<Context> contextProvider, Provider<ExecutorService> executorProvider,
      Provider<StatisticRepository> statisticRepositoryProvider) {
    return new PreferencesPresenter_MembersInjector(
        accountManagerProvider,
        challengeStorageProvider,
        sharedProvider,
        ratingManagerProvider,
        contextProvider,
        executorProvider,
        statisticRepositoryProvider);
  }

  /**
   * Sets fields in their declaration order, calling each provider once per call; injecting the
   * same presenter twice can therefore replace its fields with different instances under unscoped
   * bindings.
   */
  @Override
  public void injectMembers(PreferencesPresenter instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
    injectShared(instance, sharedProvider.get());
    injectRatingManager(instance, ratingManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectStatisticRepository(instance, statisticRepositoryProvider.get());
  }

  /**
   * Direct assignment works only because the presenter's fields are package-private and this class
   * is in the same package; making a field private would stop this from compiling.
   */
  public static void injectAccountManager(
      PreferencesPresenter instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectChallengeStorage(
      PreferencesPresenter instance, ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }

  public static void injectShared(
      PreferencesPresenter instance, SharedPreferences shared) {
    instance.shared = shared;
  }

  public static void injectRatingManager(
      PreferencesPresenter instance, RatingManager ratingManager) {
    instance.ratingManager = ratingManager;
  }

  public static void injectContext(
      PreferencesPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(
      PreferencesPresenter instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectStatisticRepository(
      PreferencesPresenter instance,
      StatisticRepository statisticRepository) {
    // The last field set; once it is assigned, every injected dependency the presenter's handlers
    // use is in place.
    instance.statisticRepository = statisticRepository;
  }
}
