/*
 * Adapts ExecutorModule's cached-thread-pool binding to Dagger's Factory interface. get forwards
 * to provideExecutorModule on the held module and rejects a null result, while create builds the
 * factory and the static proxy calls the module method directly.
 */
package com.lanvovia.data.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class ExecutorModule_ProvideExecutorModuleFactory implements Factory<ExecutorService> {
  private final ExecutorModule module;

  public ExecutorModule_ProvideExecutorModuleFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // Nothing is cached here: each call runs provideExecutorModule again, which builds a new
    // cached thread pool.
    return Preconditions.checkNotNull(
        module.provideExecutorModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExecutorService> create(ExecutorModule module) {
    return new ExecutorModule_ProvideExecutorModuleFactory(module);
  }

  /** Proxies {@link ExecutorModule#provideExecutorModule()}. */
  public static ExecutorService proxyProvideExecutorModule(ExecutorModule instance) {
    return instance.provideExecutorModule();
  }
}
