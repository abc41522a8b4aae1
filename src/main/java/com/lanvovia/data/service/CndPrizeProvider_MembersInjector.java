/*
 * Fills CndPrizeProvider's api, executor and prizeDao fields from providers. create builds the
 * injector once, and injectMembers fetches one value from each provider per call and writes it
 * through the static inject methods, which can also set a single field directly.
 */
package com.lanvovia.data.service;

import com.lanvovia.data.impl.db.PrizeDao;
import com.lanvovia.data.impl.network.LanvoviaApi;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class CndPrizeProvider_MembersInjector
    implements MembersInjector<CndPrizeProvider> {
  private final Provider<LanvoviaApi> apiProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<PrizeDao> prizeDaoProvider;

  /**
   * Stores the providers without calling them.
   */
  public CndPrizeProvider_MembersInjector(
      Provider<LanvoviaApi> apiProvider,
      Provider<ExecutorService> executorProvider,
      Provider<PrizeDao> prizeDaoProvider) {
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
    this.prizeDaoProvider = prizeDaoProvider;
  }

  public static MembersInjector<CndPrizeProvider> create(
      Provider<LanvoviaApi> apiProvider,
      Provider<ExecutorService> executorProvider,
      Provider<PrizeDao> prizeDaoProvider) {
    return new CndPrizeProvider_MembersInjector(apiProvider, executorProvider, prizeDaoProvider);
  }

  /**
   * The three writes are independent, so their order is free. All of them must be done before
   * CndPrizeProvider submits work in its constructor, because that work uses executor and
   * prizeDao.
   */
  @Override
  public void injectMembers(CndPrizeProvider instance) {
    injectApi(instance, apiProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPrizeDao(instance, prizeDaoProvider.get());
  }

  public static void injectApi(CndPrizeProvider instance, LanvoviaApi api) {
    instance.api = api;
  }

  public static void injectExecutor(
      CndPrizeProvider instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrizeDao(
      CndPrizeProvider instance, PrizeDao prizeDao) {
    instance.prizeDao = prizeDao;
  }
}
