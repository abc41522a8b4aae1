/*
 * Assigns a CndStatDetailDao to the dao field of a StatisticDetailsStorage. injectMembers draws
 * one value from daoProvider per call and passes it to the static injectDao, and create only wraps
 * the provider in a new injector.
 */
package com.lanvovia.repository.statisticdetails;

import com.lanvovia.data.impl.db.CndStatDetailDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisticDetailsStorage_MembersInjector implements MembersInjector<StatisticDetailsStorage> {
  private final Provider<CndStatDetailDao> daoProvider;

  public StatisticDetailsStorage_MembersInjector(Provider<CndStatDetailDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<StatisticDetailsStorage> create(Provider<CndStatDetailDao> daoProvider) {
    return new StatisticDetailsStorage_MembersInjector(daoProvider);
  }

  @Override
  public void injectMembers(StatisticDetailsStorage instance) {
    injectDao(instance, daoProvider.get());
  }

  public static void injectDao(StatisticDetailsStorage instance, CndStatDetailDao dao) {
    // A plain field write that replaces any dao already set.
    instance.dao = dao;
  }
}
