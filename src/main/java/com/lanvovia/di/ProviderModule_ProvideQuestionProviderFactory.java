/*
 * Adapts ProviderModule.provideQuestionProvider to Dagger's Factory interface. get() keeps no
 * instance and asks the module again on every call.
 */
package com.lanvovia.di;

import com.lanvovia.data.questions.QuestionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvideQuestionProviderFactory
    implements Factory<QuestionProvider> {
  private final ProviderModule module;

  public ProviderModule_ProvideQuestionProviderFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public QuestionProvider get() {
    // Throws NullPointerException with this message if the module returns null, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideQuestionProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuestionProvider> create(ProviderModule module) {
    // Wraps the module only, and no provider exists until get() runs.
    return new ProviderModule_ProvideQuestionProviderFactory(module);
  }

  /** Proxies {@link ProviderModule#provideQuestionProvider()}. */
  public static QuestionProvider proxyProvideQuestionProvider(ProviderModule instance) {
    // Calls the module directly and skips the null check.
    return instance.provideQuestionProvider();
  }
}
