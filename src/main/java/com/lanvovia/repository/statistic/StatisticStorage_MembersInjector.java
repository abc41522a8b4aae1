/*
 * Puts a CndStatDao into the dao field of a StatisticStorage. Each injectMembers call takes a
 * value from daoProvider and passes it to the static injectDao, which can also be called on its
 * own.
 */
package com.lanvovia.repository.statistic;

import com.lanvovia.data.impl.db.CndStatDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatisticStorage_MembersInjector implements MembersInjector<StatisticStorage> {
  private final Provider<CndStatDao> daoProvider;

  public StatisticStorage_MembersInjector(Provider<CndStatDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static MembersInjector<StatisticStorage> create(Provider<CndStatDao> daoProvider) {
    return new StatisticStorage_MembersInjector(daoProvider);
  }

  @Override
  public void injectMembers(StatisticStorage instance) {
    injectDao(instance, daoProvider.get());
  }

  public static void injectDao(StatisticStorage instance, CndStatDao dao) {
    instance.dao = dao;
  }
}
