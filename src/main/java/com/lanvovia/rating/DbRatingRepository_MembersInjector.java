/*
 * Assigns DbRatingRepository's cndRatingDao field from a Provider when the repository's
 * constructor calls the component's inject, and asks the Provider for a DAO on each injectMembers
 * call.
 */
package com.lanvovia.rating;

import com.lanvovia.data.impl.db.CndRatingDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DbRatingRepository_MembersInjector implements MembersInjector<DbRatingRepository> {
  private final Provider<CndRatingDao> cndRatingDaoProvider;

  public DbRatingRepository_MembersInjector(Provider<CndRatingDao> cndRatingDaoProvider) {  
    this.cndRatingDaoProvider = cndRatingDaoProvider;
  }

  public static MembersInjector<DbRatingRepository> create(Provider<CndRatingDao> cndRatingDaoProvider) {  
    return new DbRatingRepository_MembersInjector(cndRatingDaoProvider);
  }

  @Override
  public void injectMembers(DbRatingRepository instance) {  
    injectCndRatingDao(instance, cndRatingDaoProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private and in this package.
   */
  public static void injectCndRatingDao(DbRatingRepository instance, CndRatingDao cndRatingDao) {  
    instance.cndRatingDao = cndRatingDao;
  }
}
