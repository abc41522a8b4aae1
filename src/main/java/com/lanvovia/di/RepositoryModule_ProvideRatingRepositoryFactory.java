/*
 * Exposes a RatingManager for injection by calling RepositoryModule.provideRatingRepository on
 * each get, and throws NullPointerException if the module returned null. create wraps one module
 * instance, and the static proxy skips the null check.
 */
package com.lanvovia.di;

import com.lanvovia.rating.RatingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideRatingRepositoryFactory implements Factory<RatingManager> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideRatingRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public RatingManager get() {
    return Preconditions.checkNotNull(
        module.provideRatingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingManager> create(RepositoryModule module) {
    return new RepositoryModule_ProvideRatingRepositoryFactory(module);
  }

  public static RatingManager proxyProvideRatingRepository(RepositoryModule instance) {
    return instance.provideRatingRepository();
  }
}
