/*
 * Adapts ExecutorModule to Dagger's Factory interface. Each get() runs provideExecutorModule again
 * and rejects a null result.
 */
package com.lanvovia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class ExecutorModule_ProvideExecutorModuleFactory
    implements Factory<ExecutorService> {
  private final ExecutorModule module;

  public ExecutorModule_ProvideExecutorModuleFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // get() keeps no reference, so two calls build two separate thread pools. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideExecutorModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExecutorService> create(ExecutorModule module) {
    return new ExecutorModule_ProvideExecutorModuleFactory(module);
  }

  /** Proxies {@link ExecutorModule#provideExecutorModule()}. */
  public static ExecutorService proxyProvideExecutorModule(ExecutorModule instance) {
    // Calls the module directly and skips the null check.
    return instance.provideExecutorModule();
  }
}
