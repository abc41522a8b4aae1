/*
 * Exposes CacheModule.provideQuestionCache as a Dagger Factory. get() calls the module anew each
 * time and throws NullPointerException if it returns null.
 */
package com.lanvovia.di;

import com.lanvovia.data.questions.QuestionCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheModule_ProvideQuestionCacheFactory implements Factory<QuestionCache> {
  private final CacheModule module;

  public CacheModule_ProvideQuestionCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public QuestionCache get() {
    return Preconditions.checkNotNull(
        module.provideQuestionCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module, and no cache is built until get() runs.
   */
  public static Factory<QuestionCache> create(CacheModule module) {
    return new CacheModule_ProvideQuestionCacheFactory(module);
  }

  /** Proxies {@link CacheModule#provideQuestionCache()}. */
  public static QuestionCache proxyProvideQuestionCache(CacheModule instance) {
    // Calls the module directly and skips the null check that get() applies.
    return instance.provideQuestionCache();
  }
}
