/*
 * Builds a QuestionRepository from three dependencies: a QuestionCache, a QuestionProvider and a
 * ChallengeRepository. Each one is taken from its own Provider at the moment get runs, and they
 * are passed in that order to RepositoryModule.provideQuestionRepository. A null result fails the
 * Preconditions check with a NullPointerException. The constructor and create take the same four
 * arguments, while the static proxy method accepts already resolved values instead of providers.
 */
package com.lanvovia.di;

import com.lanvovia.data.questions.QuestionCache;
import com.lanvovia.data.questions.QuestionProvider;
import com.lanvovia.data.questions.QuestionRepository;
import com.lanvovia.repository.challenge.ChallengeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideQuestionRepositoryFactory implements Factory<QuestionRepository> {
  private final RepositoryModule module;

  private final Provider<QuestionCache> cacheProvider;

  private final Provider<QuestionProvider> providerProvider;

  private final Provider<ChallengeRepository> rProvider;

  public RepositoryModule_ProvideQuestionRepositoryFactory(RepositoryModule module,
      Provider<QuestionCache> cacheProvider, Provider<QuestionProvider> providerProvider,
      Provider<ChallengeRepository> rProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.providerProvider = providerProvider;
    this.rProvider = rProvider;
  }

  @Override
  public QuestionRepository get() {
    // The three providers are resolved on every call, so whether a dependency is shared or fresh
    // depends on the Provider passed in, not on this factory.
    return Preconditions.checkNotNull(
        module.provideQuestionRepository(cacheProvider.get(), providerProvider.get(), rProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuestionRepository> create(RepositoryModule module,
      Provider<QuestionCache> cacheProvider, Provider<QuestionProvider> providerProvider,
      Provider<ChallengeRepository> rProvider) {
    return new RepositoryModule_ProvideQuestionRepositoryFactory(module, cacheProvider, providerProvider, rProvider);
  }

  public static QuestionRepository proxyProvideQuestionRepository(RepositoryModule instance,
      QuestionCache cache, QuestionProvider provider, ChallengeRepository r) {
    return instance.provideQuestionRepository(cache, provider, r);
  }
}
