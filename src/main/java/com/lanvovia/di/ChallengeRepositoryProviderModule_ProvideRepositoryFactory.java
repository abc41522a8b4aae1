/*
 * Adapts ChallengeRepositoryProviderModule to Dagger's Factory interface. get() keeps no reference
 * and calls provideRepository on every call, so repeated calls outside the component's scoping
 * give separate repositories.
 */
package com.lanvovia.di;

import com.lanvovia.data.challenges.ChallengeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChallengeRepositoryProviderModule_ProvideRepositoryFactory
    implements Factory<ChallengeRepository> {
  private final ChallengeRepositoryProviderModule module;

  public ChallengeRepositoryProviderModule_ProvideRepositoryFactory(
      ChallengeRepositoryProviderModule module) {
    this.module = module;
  }

  @Override
  public ChallengeRepository get() {
    // Throws NullPointerException with this message if provideRepository returns null, since the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChallengeRepository> create(ChallengeRepositoryProviderModule module) {
    // Only wraps the module, and no repository exists until get() runs.
    return new ChallengeRepositoryProviderModule_ProvideRepositoryFactory(module);
  }

  /** Proxies {@link ChallengeRepositoryProviderModule#provideRepository()}. */
  public static ChallengeRepository proxyProvideRepository(
      ChallengeRepositoryProviderModule instance) {
    // Calls the module method directly without the null check.
    return instance.provideRepository();
  }
}
