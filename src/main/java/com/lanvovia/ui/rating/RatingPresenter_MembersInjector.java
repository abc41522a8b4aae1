/*
 * Fills RatingPresenter's three injected fields from Dagger providers. It is built directly or
 * through create with one provider per dependency. injectMembers takes one value from each
 * provider and assigns it through the matching static injector.
 */
package com.lanvovia.ui.rating;

import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.rating.RatingManager;
import com.lanvovia.repository.challenge.ChallengeStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingPresenter_MembersInjector implements MembersInjector<RatingPresenter> {
  private final Provider<RatingManager> ratingManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  public RatingPresenter_MembersInjector(
      Provider<RatingManager> ratingManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ChallengeStorage> challengeStorageProvider) {
    this.ratingManagerProvider = ratingManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.challengeStorageProvider = challengeStorageProvider;
  }

  public static MembersInjector<RatingPresenter> create(
      Provider<RatingManager> ratingManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<ChallengeStorage> challengeStorageProvider) {
    return new RatingPresenter_MembersInjector(
        ratingManagerProvider, accountManagerProvider, challengeStorageProvider);
  }

  @Override
  public void injectMembers(RatingPresenter instance) {
    // Assignment order is ratingManager, then accountManager, then challengeStorage, and each call
    // to injectMembers asks every provider again.
    injectRatingManager(instance, ratingManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
  }

  /**
   * Writes the presenter's field directly, so those fields must stay visible to this package
   * rather than private.
   */
  public static void injectRatingManager(
      RatingPresenter instance, RatingManager ratingManager) {
    instance.ratingManager = ratingManager;
  }

  public static void injectAccountManager(
      RatingPresenter instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectChallengeStorage(
      RatingPresenter instance, ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }
}
