/*
 * Injector for MaintenanceWorker built from a Provider<Context> and a Provider<LanvoviaApi>.
 * injectMembers pulls one value from each provider per call, context first, and writes them
 * through the static setters into the worker's package-private fields. The worker's timer task
 * reads those fields on each run.
 */
package com.lanvovia.service;

import android.content.Context;

import com.lanvovia.data.impl.network.LanvoviaApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills context and lanvoviaApi on a MaintenanceWorker; only its two-argument constructor uses
 * this.
 */
public final class MaintenanceWorker_MembersInjector implements MembersInjector<MaintenanceWorker> {
  private final Provider<Context> contextProvider;

  private final Provider<LanvoviaApi> lanvoviaApiProvider;

  public MaintenanceWorker_MembersInjector(
      Provider<Context> contextProvider, Provider<LanvoviaApi> lanvoviaApiProvider) {
    this.contextProvider = contextProvider;
    this.lanvoviaApiProvider = lanvoviaApiProvider;
  }

  public static MembersInjector<MaintenanceWorker> create(
      Provider<Context> contextProvider, Provider<LanvoviaApi> lanvoviaApiProvider) {
    // Returns a new injector on each call; it holds the providers, not their values.
    return new MaintenanceWorker_MembersInjector(contextProvider, lanvoviaApiProvider);
  }

  @Override
  public void injectMembers(MaintenanceWorker instance) {
    injectContext(instance, contextProvider.get());
    injectLanvoviaApi(instance, lanvoviaApiProvider.get());
  }

  /**
   * Setting the field again just overwrites it, and no check is made on whether the worker is
   * running.
   */
  public static void injectContext(MaintenanceWorker instance, Context context) {
    instance.context = context;
  }

  /**
   * Static setter used by injectMembers for the lanvoviaApi field.
   */
  public static void injectLanvoviaApi(
      MaintenanceWorker instance, LanvoviaApi lanvoviaApi) {
    instance.lanvoviaApi = lanvoviaApi;
  }
}
