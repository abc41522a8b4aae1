/*
 * Lets the injection graph obtain a ChallengeStorage by calling
 * ChallengeStorageModule.provideChallengeStorage. get refuses a null result, and the static proxy
 * calls the method directly without that check.
 */
package com.lanvovia.data.di.modules;

import com.lanvovia.repository.challenge.ChallengeStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChallengeStorageModule_ProvideChallengeStorageFactory implements Factory<ChallengeStorage> {
  private final ChallengeStorageModule module;

  public ChallengeStorageModule_ProvideChallengeStorageFactory(ChallengeStorageModule module) {
    this.module = module;
  }

  @Override
  public ChallengeStorage get() {
    // Each call builds a new ChallengeStorage and overwrites the module's challengeStorage field;
    // a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideChallengeStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChallengeStorage> create(ChallengeStorageModule module) {
    return new ChallengeStorageModule_ProvideChallengeStorageFactory(module);
  }

  /** Proxies {@link ChallengeStorageModule#provideChallengeStorage()}. */
  public static ChallengeStorage proxyProvideChallengeStorage(ChallengeStorageModule instance) {
    return instance.provideChallengeStorage();
  }
}
