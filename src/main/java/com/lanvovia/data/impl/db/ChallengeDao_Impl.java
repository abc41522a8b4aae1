/*
 * Stores and reads Challenge rows in the challenges table of a RoomDatabase. The constructor
 * builds three reusable statements: an insert-or-replace adapter that binds all sixteen columns, a
 * delete adapter keyed on challenge_id, and a shared statement that empties the table. Each write
 * method wraps its statement in a database transaction, so a batch commits or rolls back as one.
 * Both readers run the same query, ordered by base and then by title, and rebuild each Challenge
 * column by column. getChallengeLiveData also re-runs that query whenever the invalidation tracker
 * reports a change to the challenges table.
 */
package com.lanvovia.data.impl.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lanvovia.domain.Converters;
import com.lanvovia.domain.challenge.Challenge;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class ChallengeDao_Impl implements ChallengeDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and binds each Challenge into it; both insert overloads
   * use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChallenge;

  /**
   * Deletes one row per Challenge, matched only by challenge_id, so the other field values of the
   * passed objects are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChallenge;

  /**
   * Pooled statement for deleteAll; it has to be acquired before use and released afterwards so
   * the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChallengeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChallenge = new EntityInsertionAdapter<Challenge>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing one on a unique constraint
        // overwrite it instead of failing the insert. The column order here fixes the bind indexes
        // 1 to 16 used below.
        return "INSERT OR REPLACE INTO `challenges`(`challenge_id`,`title`,`prize`,`icon`,`over`,`participating`,`startAt`,`endAt`,`description`,`logo`,`bannerDescription`,`referrerCode`,`referralDescription`,`referrerDescription`,`base`,`oneTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Challenge value) {
        // Bind indexes are 1-based and follow the column list. A null string field is bound as SQL
        // NULL rather than skipped, so all sixteen placeholders are always filled.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getPrize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrize());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        final int _tmp;
        // Booleans are stored as the integers 1 or 0; the readers turn any nonzero value back into
        // true.
        _tmp = value.isOver() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isParticipating() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // Dates pass through Converters.fromDate and are bound as longs in startAt and endAt; the
        // readers reverse this with Converters.toDate.
        stmt.bindLong(7, Converters.fromDate(value.getStartAt()));
        stmt.bindLong(8, Converters.fromDate(value.getEndAt()));
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLogo());
        }
        if (value.getBannerDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBannerDescription());
        }
        if (value.getReferrerCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReferrerCode());
        }
        if (value.getReferralDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReferralDescription());
        }
        if (value.getReferrerDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReferrerDescription());
        }
        // base and oneTime use the same 1/0 encoding as over and participating.
        final int _tmp_4;
        _tmp_4 = value.isBase() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isOneTime() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
      }
    };
    this.__deletionAdapterOfChallenge = new EntityDeletionOrUpdateAdapter<Challenge>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. If getId() returns null, the test challenge_id = NULL is never
        // true in SQL, so no row is deleted for that object.
        return "DELETE FROM `challenges` WHERE `challenge_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Challenge value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row of challenges is removed.
        final String _query = "DELETE FROM challenges";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<Challenge> challenge) {
    // setTransactionSuccessful has to run before endTransaction or the whole list is rolled back.
    // If insert throws, the finally block ends the transaction without that mark, so none of the
    // rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChallenge.insert(challenge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Challenge challenge) {
    // Uses the same transaction pattern as the list overload, for a single row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChallenge.insert(challenge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<Challenge> challenge) {
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete statement once per element, all inside the
      // surrounding transaction.
      __deletionAdapterOfChallenge.handleMultiple(challenge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken from the pool before the transaction opens. It is given back in
    // finally, after endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Challenge>> getChallengeLiveData() {
    // base is stored as 0 or 1, so ascending order puts rows with base false first, and ties are
    // ordered by title. Example: rows (1, A), (0, C), (0, B) come out as B, C, A.
    final String _sql = "SELECT *  FROM challenges order by base asc, title";
    // Passes zero arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on a background executor when the LiveData becomes active
    // and again after each invalidate, then posts the returned list to observers.
    return new ComputableLiveData<List<Challenge>>() {
      // Kept in a field so that the weakly registered observer stays reachable for as long as this
      // LiveData object does.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Challenge> compute() {
        // The observer is registered on the first compute. The null check keeps later recomputes
        // from adding duplicate observers.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("challenges") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the challenges table marks the data stale, which triggers another
              // compute and a fresh list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Every recompute reuses the same RoomSQLiteQuery, which is why it is released in finalize
        // rather than after this query.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are resolved by name once per query, before the row loop; a missing column
          // makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("challenge_id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfPrize = _cursor.getColumnIndexOrThrow("prize");
          final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
          final int _cursorIndexOfOver = _cursor.getColumnIndexOrThrow("over");
          final int _cursorIndexOfParticipating = _cursor.getColumnIndexOrThrow("participating");
          final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
          final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOfBannerDescription = _cursor.getColumnIndexOrThrow("bannerDescription");
          final int _cursorIndexOfReferrerCode = _cursor.getColumnIndexOrThrow("referrerCode");
          final int _cursorIndexOfReferralDescription = _cursor.getColumnIndexOrThrow("referralDescription");
          final int _cursorIndexOfReferrerDescription = _cursor.getColumnIndexOrThrow("referrerDescription");
          final int _cursorIndexOfBase = _cursor.getColumnIndexOrThrow("base");
          final int _cursorIndexOfOneTime = _cursor.getColumnIndexOrThrow("oneTime");
          // The list is presized to the row count. An empty table gives an empty list, never null.
          final List<Challenge> _result = new ArrayList<Challenge>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Challenge _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpPrize;
            _tmpPrize = _cursor.getString(_cursorIndexOfPrize);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final boolean _tmpOver;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOver);
            // Any nonzero stored value reads as true, matching the 1 or 0 written by bind.
            _tmpOver = _tmp != 0;
            final boolean _tmpParticipating;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfParticipating);
            _tmpParticipating = _tmp_1 != 0;
            final Date _tmpStartAt;
            _tmpStartAt = Converters.toDate(_cursor.getLong(_cursorIndexOfStartAt));
            final Date _tmpEndAt;
            _tmpEndAt = Converters.toDate(_cursor.getLong(_cursorIndexOfEndAt));
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpBannerDescription;
            _tmpBannerDescription = _cursor.getString(_cursorIndexOfBannerDescription);
            final String _tmpReferrerCode;
            _tmpReferrerCode = _cursor.getString(_cursorIndexOfReferrerCode);
            final String _tmpReferralDescription;
            _tmpReferralDescription = _cursor.getString(_cursorIndexOfReferralDescription);
            final String _tmpReferrerDescription;
            _tmpReferrerDescription = _cursor.getString(_cursorIndexOfReferrerDescription);
            final boolean _tmpBase;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBase);
            _tmpBase = _tmp_4 != 0;
            final boolean _tmpOneTime;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfOneTime);
            _tmpOneTime = _tmp_5 != 0;
            // Values are passed by position and must follow the Challenge constructor's parameter
            // order. Swapping two String columns would still compile but would put values into the
            // wrong fields.
            _item = new Challenge(_tmpId,_tmpTitle,_tmpPrize,_tmpIcon,_tmpOver,_tmpParticipating,_tmpStartAt,_tmpEndAt,_tmpDescription,_tmpLogo,_tmpBannerDescription,_tmpReferrerCode,_tmpReferralDescription,_tmpReferrerDescription,_tmpBase,_tmpOneTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup or conversion throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this object is garbage collected, because compute
        // may need it again at any time before that.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<Challenge> getAll() {
    // Same query and ordering as getChallengeLiveData, but it runs once, synchronously, with no
    // change tracking.
    final String _sql = "SELECT *  FROM challenges order by base asc, title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("challenge_id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfPrize = _cursor.getColumnIndexOrThrow("prize");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfOver = _cursor.getColumnIndexOrThrow("over");
      final int _cursorIndexOfParticipating = _cursor.getColumnIndexOrThrow("participating");
      final int _cursorIndexOfStartAt = _cursor.getColumnIndexOrThrow("startAt");
      final int _cursorIndexOfEndAt = _cursor.getColumnIndexOrThrow("endAt");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfBannerDescription = _cursor.getColumnIndexOrThrow("bannerDescription");
      final int _cursorIndexOfReferrerCode = _cursor.getColumnIndexOrThrow("referrerCode");
      final int _cursorIndexOfReferralDescription = _cursor.getColumnIndexOrThrow("referralDescription");
      final int _cursorIndexOfReferrerDescription = _cursor.getColumnIndexOrThrow("referrerDescription");
      final int _cursorIndexOfBase = _cursor.getColumnIndexOrThrow("base");
      final int _cursorIndexOfOneTime = _cursor.getColumnIndexOrThrow("oneTime");
      // Rows are mapped exactly as in getChallengeLiveData. A schema change has to be mirrored in
      // both loops and in the insertion binder.
      final List<Challenge> _result = new ArrayList<Challenge>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Challenge _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpPrize;
        _tmpPrize = _cursor.getString(_cursorIndexOfPrize);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        final boolean _tmpOver;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOver);
        _tmpOver = _tmp != 0;
        final boolean _tmpParticipating;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfParticipating);
        _tmpParticipating = _tmp_1 != 0;
        final Date _tmpStartAt;
        _tmpStartAt = Converters.toDate(_cursor.getLong(_cursorIndexOfStartAt));
        final Date _tmpEndAt;
        _tmpEndAt = Converters.toDate(_cursor.getLong(_cursorIndexOfEndAt));
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        final String _tmpBannerDescription;
        _tmpBannerDescription = _cursor.getString(_cursorIndexOfBannerDescription);
        final String _tmpReferrerCode;
        _tmpReferrerCode = _cursor.getString(_cursorIndexOfReferrerCode);
        final String _tmpReferralDescription;
        _tmpReferralDescription = _cursor.getString(_cursorIndexOfReferralDescription);
        final String _tmpReferrerDescription;
        _tmpReferrerDescription = _cursor.getString(_cursorIndexOfReferrerDescription);
        final boolean _tmpBase;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBase);
        _tmpBase = _tmp_4 != 0;
        final boolean _tmpOneTime;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfOneTime);
        _tmpOneTime = _tmp_5 != 0;
        _item = new Challenge(_tmpId,_tmpTitle,_tmpPrize,_tmpIcon,_tmpOver,_tmpParticipating,_tmpStartAt,_tmpEndAt,_tmpDescription,_tmpLogo,_tmpBannerDescription,_tmpReferrerCode,_tmpReferralDescription,_tmpReferrerDescription,_tmpBase,_tmpOneTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the statement is used only once, so it goes back to the pool as soon as the cursor is
      // closed.
      _statement.release();
    }
  }
}
