/*
 * Fills the four injectable fields of a CndCountryService from providers stored at construction:
 * executor, network API, application context and country DAO. injectMembers queries each provider
 * once per call and assigns the results in that order. The static inject methods let a caller set
 * any single field directly. The assignments are independent, so the order only decides when each
 * provider is consulted.
 */
package com.lanvovia.data.country;

import android.content.Context;

import com.lanvovia.data.impl.db.CountryDao;
import com.lanvovia.data.impl.network.LanvoviaApi;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class CndCountryService_MembersInjector implements MembersInjector<CndCountryService> {
  private final Provider<ExecutorService> executorServiceProvider;

  private final Provider<LanvoviaApi> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CountryDao> countryDaoProvider;

  public CndCountryService_MembersInjector(
      Provider<ExecutorService> executorServiceProvider,
      Provider<LanvoviaApi> apiProvider,
      Provider<Context> contextProvider,
      Provider<CountryDao> countryDaoProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.countryDaoProvider = countryDaoProvider;
  }

  public static MembersInjector<CndCountryService> create(
      Provider<ExecutorService> executorServiceProvider,
      Provider<LanvoviaApi> apiProvider,
      Provider<Context> contextProvider,
      Provider<CountryDao> countryDaoProvider) {
    return new CndCountryService_MembersInjector(
        executorServiceProvider, apiProvider, contextProvider, countryDaoProvider);
  }

  @Override
  public void injectMembers(CndCountryService instance) {
    // The executor must be set before loadCountries runs, because that method calls submit on it
    // without a null check.
    injectExecutorService(instance, executorServiceProvider.get());
    injectApi(instance, apiProvider.get());
    // CndCountryService uses the context only for its main looper, which it needs to post listener
    // callbacks to the main thread.
    injectContext(instance, contextProvider.get());
    injectCountryDao(instance, countryDaoProvider.get());
  }

  public static void injectExecutorService(
      CndCountryService instance, ExecutorService executorService) {
    instance.executorService = executorService;
  }

  public static void injectApi(CndCountryService instance, LanvoviaApi api) {
    instance.api = api;
  }

  public static void injectContext(CndCountryService instance, Context context) {
    instance.context = context;
  }

  public static void injectCountryDao(CndCountryService instance, CountryDao countryDao) {
    instance.countryDao = countryDao;
  }
}
