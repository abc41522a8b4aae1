/*
 * Supplies a ChallengeRepository to the dependency graph by calling
 * RepositoryModule.provideChallengeRepository on each get and refusing a null result with
 * NullPointerException. The static create builds the factory around one module instance. The
 * static proxy method calls the module directly, without the null check.
 */
package com.lanvovia.di;

import com.lanvovia.repository.challenge.ChallengeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideChallengeRepositoryFactory implements Factory<ChallengeRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideChallengeRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ChallengeRepository get() {
    return Preconditions.checkNotNull(
        module.provideChallengeRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChallengeRepository> create(RepositoryModule module) {
    return new RepositoryModule_ProvideChallengeRepositoryFactory(module);
  }

  public static ChallengeRepository proxyProvideChallengeRepository(RepositoryModule instance) {
    return instance.provideChallengeRepository();
  }
}
