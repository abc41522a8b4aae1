/*
 * Adapts ChallengeManagerModule to Dagger's Factory interface. get() holds no instance and calls
 * provideChallengeManager each time it runs.
 */
package com.lanvovia.di;

import com.lanvovia.data.challenges.ChallengeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChallengeManagerModule_ProvideChallengeManagerFactory
    implements Factory<ChallengeManager> {
  private final ChallengeManagerModule module;

  public ChallengeManagerModule_ProvideChallengeManagerFactory(ChallengeManagerModule module) {
    this.module = module;
  }

  @Override
  public ChallengeManager get() {
    // Throws NullPointerException with this message when the module returns null, since the
    // binding is not @Nullable.
    return Preconditions.checkNotNull(
        module.provideChallengeManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChallengeManager> create(ChallengeManagerModule module) {
    // Only stores the module, and nothing is built until get() is called.
    return new ChallengeManagerModule_ProvideChallengeManagerFactory(module);
  }

  /** Proxies {@link ChallengeManagerModule#provideChallengeManager()}. */
  public static ChallengeManager proxyProvideChallengeManager(ChallengeManagerModule instance) {
    // Goes straight to the module and skips the null check.
    return instance.provideChallengeManager();
  }
}
