/*
 * Hands out ChallengeStorage for injection. Each get asks the held RepositoryModule for a value
 * through provideChallengeStorage and throws NullPointerException if it returned null. create
 * wraps a module in a factory, and the static proxy call skips the null check.
 */
package com.lanvovia.di;

import com.lanvovia.repository.challenge.ChallengeStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideChallengeStorageFactory implements Factory<ChallengeStorage> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideChallengeStorageFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ChallengeStorage get() {
    return Preconditions.checkNotNull(
        module.provideChallengeStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChallengeStorage> create(RepositoryModule module) {
    return new RepositoryModule_ProvideChallengeStorageFactory(module);
  }

  public static ChallengeStorage proxyProvideChallengeStorage(RepositoryModule instance) {
    return instance.provideChallengeStorage();
  }
}
