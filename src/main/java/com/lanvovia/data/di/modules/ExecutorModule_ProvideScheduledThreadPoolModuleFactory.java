/*
 * Adapts ExecutorModule's scheduled-pool binding to Dagger's Factory interface. get forwards to
 * provideScheduledThreadPoolModule on the held module and refuses a null result, and the static
 * create and proxy methods give the same access without an instance.
 */
package com.lanvovia.data.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

public final class ExecutorModule_ProvideScheduledThreadPoolModuleFactory implements Factory<ExecutorService> {
  private final ExecutorModule module;

  public ExecutorModule_ProvideScheduledThreadPoolModuleFactory(ExecutorModule module) {
    this.module = module;
  }

  @Override
  public ExecutorService get() {
    // Each call builds a fresh ScheduledThreadPoolExecutor with CPU count plus one core threads
    // (five on a four-core device), set to drop cancelled tasks from its queue.
    return Preconditions.checkNotNull(
        module.provideScheduledThreadPoolModule(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExecutorService> create(ExecutorModule module) {
    return new ExecutorModule_ProvideScheduledThreadPoolModuleFactory(module);
  }

  /** Proxies {@link ExecutorModule#provideScheduledThreadPoolModule()}. */
  public static ExecutorService proxyProvideScheduledThreadPoolModule(ExecutorModule instance) {
    return instance.provideScheduledThreadPoolModule();
  }
}
