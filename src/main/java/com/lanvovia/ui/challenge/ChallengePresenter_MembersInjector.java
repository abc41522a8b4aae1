/*
 * Fills the three injected fields of ChallengePresenter (account manager, context and challenge
 * storage) from providers. injectMembers calls each provider's get at the moment of injection, so
 * the instance receives whatever those providers supply at that time. The static inject methods
 * assign a single field directly, which is why those fields must stay non-private and sit in the
 * same package.
 */
package com.lanvovia.ui.challenge;

import android.content.Context;

import com.lanvovia.data.auth.AccountManager;
import com.lanvovia.repository.challenge.ChallengeStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengePresenter_MembersInjector implements MembersInjector<ChallengePresenter> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ChallengeStorage> challengeStorageProvider;

  /**
   * Only keeps the providers. Nothing is resolved until injectMembers runs.
   */
  public ChallengePresenter_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<Context> contextProvider,
      Provider<ChallengeStorage> challengeStorageProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.contextProvider = contextProvider;
    this.challengeStorageProvider = challengeStorageProvider;
  }

  /**
   * Static factory that does the same work as the constructor.
   */
  public static MembersInjector<ChallengePresenter> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<Context> contextProvider,
      Provider<ChallengeStorage> challengeStorageProvider) {
    return new ChallengePresenter_MembersInjector(
        accountManagerProvider, contextProvider, challengeStorageProvider);
  }

  @Override
  public void injectMembers(ChallengePresenter instance) {
    // The three assignments are independent, so their order does not matter.
    injectAccountManager(instance, accountManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectChallengeStorage(instance, challengeStorageProvider.get());
  }

  /**
   * Writes straight to the package-private field, with no check for null.
   */
  public static void injectAccountManager(
      ChallengePresenter instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectContext(ChallengePresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectChallengeStorage(
      ChallengePresenter instance, ChallengeStorage challengeStorage) {
    instance.challengeStorage = challengeStorage;
  }
}
