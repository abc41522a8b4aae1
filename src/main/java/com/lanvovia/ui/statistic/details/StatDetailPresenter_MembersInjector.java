/*
 * Dagger member injector for StatDetailPresenter. injectMembers pulls a StatisticDetailsRepository
 * and a Context from their Providers and assigns them directly to the presenter's package-private
 * fields, which is why it sits in the same package.
 */
package com.lanvovia.ui.statistic.details;

import android.content.Context;

import com.lanvovia.repository.statisticdetails.StatisticDetailsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatDetailPresenter_MembersInjector implements MembersInjector<StatDetailPresenter> {
  private final Provider<StatisticDetailsRepository> statisticDetailsRepositoryProvider;

  private final Provider<Context> contextProvider;

  public StatDetailPresenter_MembersInjector(
      Provider<StatisticDetailsRepository> statisticDetailsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.statisticDetailsRepositoryProvider = statisticDetailsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<StatDetailPresenter> create(
      Provider<StatisticDetailsRepository> statisticDetailsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new StatDetailPresenter_MembersInjector(
        statisticDetailsRepositoryProvider, contextProvider);
  }

  @Override
  public void injectMembers(StatDetailPresenter instance) {
    // The Providers are queried on each call, so every injected presenter gets whatever instance
    // its Provider returns at that moment.
    injectStatisticDetailsRepository(instance, statisticDetailsRepositoryProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Static, so a single field can be assigned without building an injector.
   */
  public static void injectStatisticDetailsRepository(
      StatDetailPresenter instance, StatisticDetailsRepository statisticDetailsRepository) {
    instance.statisticDetailsRepository = statisticDetailsRepository;
  }

  public static void injectContext(StatDetailPresenter instance, Context context) {
    instance.context = context;
  }
}
