/*
 * Assigns DbStatisticRepository's two DAO fields from their Providers. injectMembers takes one
 * instance from each provider and sets statisticDao before cndStatDetailDao. The static inject
 * methods assign a DAO the caller already holds, without a provider.
 */
package com.lanvovia.statistic;

import com.lanvovia.data.impl.db.CndStatDao;
import com.lanvovia.data.impl.db.CndStatDetailDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DbStatisticRepository_MembersInjector implements MembersInjector<DbStatisticRepository> {
  private final Provider<CndStatDao> statisticDaoProvider;

  private final Provider<CndStatDetailDao> cndStatDetailDaoProvider;

  public DbStatisticRepository_MembersInjector(
      Provider<CndStatDao> statisticDaoProvider,
      Provider<CndStatDetailDao> cndStatDetailDaoProvider) {
    this.statisticDaoProvider = statisticDaoProvider;
    this.cndStatDetailDaoProvider = cndStatDetailDaoProvider;
  }

  public static MembersInjector<DbStatisticRepository> create(
      Provider<CndStatDao> statisticDaoProvider,
      Provider<CndStatDetailDao> cndStatDetailDaoProvider) {
    return new DbStatisticRepository_MembersInjector(statisticDaoProvider, cndStatDetailDaoProvider);
  }

  @Override
  public void injectMembers(DbStatisticRepository instance) {
    // Each provider is consulted once per injection, so separate repositories share a DAO only if
    // the provider hands back the same instance.
    injectStatisticDao(instance, statisticDaoProvider.get());
    injectCndStatDetailDao(instance, cndStatDetailDaoProvider.get());
  }

  public static void injectStatisticDao(
      DbStatisticRepository instance, CndStatDao statisticDao) {
    // This writes the package-visible field directly, which works because this class sits in the
    // same package as the repository.
    instance.statisticDao = statisticDao;
  }

  public static void injectCndStatDetailDao(
      DbStatisticRepository instance, CndStatDetailDao cndStatDetailDao) {
    instance.cndStatDetailDao = cndStatDetailDao;
  }
}
