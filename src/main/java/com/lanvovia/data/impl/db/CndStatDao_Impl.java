/*
 * Implements CndStatDao over Room for the StatisticRepositoryRow table, whose rows hold a user id,
 * a statistic list stored as one converted string, and a last-updated number. Writes go through
 * insertion, deletion and update adapters or shared DELETE statements. Each write runs inside a
 * transaction that commits only after the statement completes. select returns LiveData that reruns
 * its query whenever the invalidation tracker reports a change to the table. Callers therefore see
 * rows written by the other methods without querying again.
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
import com.lanvovia.domain.statistics.UserChallengeStatistic;

import java.util.List;
import java.util.Set;

public class CndStatDao_Impl implements CndStatDao {
  /**
   * Database that every adapter and statement is bound to; it also supplies the transactions and
   * the invalidation tracker used by select.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStatisticRepositoryRow;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStatisticRepositoryRow;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStatisticRepositoryRow;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public CndStatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticRepositoryRow = new EntityInsertionAdapter<StatisticRepositoryRow>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that conflicts with a stored one on a unique key replaces it instead
        // of making the insert fail.
        return "INSERT OR REPLACE INTO `StatisticRepositoryRow`(`userId`,`statistics`,`lastUpdated`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticRepositoryRow value) {
        // Placeholders are 1-based and follow the column order of the query; a null id is bound as
        // SQL NULL instead of going to bindString.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        final String _tmp;
        // The statistic list is stored in a single text column after Converters turns it into a
        // String; a null conversion result is stored as NULL.
        _tmp = Converters.fromUserChallengeStatisticList(value.getStatistics());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // lastUpdated is bound with no null branch, so its getter has to yield a number.
        stmt.bindLong(3, value.getLastUpdated());
      }
    };
    this.__deletionAdapterOfStatisticRepositoryRow = new EntityDeletionOrUpdateAdapter<StatisticRepositoryRow>(__db) {
      @Override
      public String createQuery() {
        // Matches on userId alone, so deleting through a row object removes the stored row with
        // that id whatever its other fields hold.
        return "DELETE FROM `StatisticRepositoryRow` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticRepositoryRow value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfStatisticRepositoryRow = new EntityDeletionOrUpdateAdapter<StatisticRepositoryRow>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: if the update breaks a constraint, the statement fails and its changes are
        // undone; a userId that matches no row changes nothing.
        return "UPDATE OR ABORT `StatisticRepositoryRow` SET `userId` = ?,`statistics` = ?,`lastUpdated` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticRepositoryRow value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        final String _tmp;
        _tmp = Converters.fromUserChallengeStatisticList(value.getStatistics());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getLastUpdated());
        // Placeholder 4 is the WHERE key and gets the same userId as placeholder 1, so the row is
        // rewritten in place under its id.
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // An unconditional delete that empties the whole table. It is held as a
        // SharedSQLiteStatement so the prepared statement can be reused across calls.
        final String _query = "DELETE FROM StatisticRepositoryRow";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same delete narrowed to one userId; the id is bound afresh on each call in
        // delete(String).
        final String _query = "DELETE FROM StatisticRepositoryRow WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(StatisticRepositoryRow statisticRow) {
    // The transaction is marked successful only after the adapter returns and is ended in finally.
    // An exception therefore leaves it unmarked, and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatisticRepositoryRow.insert(statisticRow);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(StatisticRepositoryRow statisticRow) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfStatisticRepositoryRow.handle(statisticRow);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(StatisticRepositoryRow statisticRow) {
    __db.beginTransaction();
    try {
      __updateAdapterOfStatisticRepositoryRow.handle(statisticRow);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(String userId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    __db.beginTransaction();
    try {
      // The statement is reused, so the id must be bound again on every call. A null id binds
      // NULL, and userId = NULL matches no row, so nothing is deleted.
      int _argIndex = 1;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public LiveData<StatisticRepositoryRow> select(String userId) {
    final String _sql = "SELECT * FROM StatisticRepositoryRow WHERE userId = ?";
    // Takes a query object with one argument slot from Room's pool. It stays bound for the life of
    // the LiveData and is returned only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // ComputableLiveData runs compute off the main thread when the LiveData becomes active and
    // again after each invalidate().
    return new ComputableLiveData<StatisticRepositoryRow>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected StatisticRepositoryRow compute() {
        // The observer is created and registered only on the first compute. Because it is added as
        // a weak observer, the _observer field is what keeps it reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("StatisticRepositoryRow") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the StatisticRepositoryRow table, including writes made through this
              // DAO, schedules a fresh compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound query runs on each recompute; the cursor is closed in finally whether
        // mapping succeeds or throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails here if the result lacks one of these columns, rather than
          // reading from a wrong index.
          final int _cursorIndexOfStatistics = _cursor.getColumnIndexOrThrow("statistics");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfLastUpdated = _cursor.getColumnIndexOrThrow("lastUpdated");
          final StatisticRepositoryRow _result;
          // Only the first row is read, so any further matches are ignored; an empty result gives
          // null, which the LiveData delivers as its value.
          if(_cursor.moveToFirst()) {
            final List<UserChallengeStatistic> _tmpStatistics;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatistics);
            // Converters turns the stored text back into a list, reversing the conversion used
            // when binding.
            _tmpStatistics = Converters.toUserChallengeStatisticList(_tmp);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            final long _tmpLastUpdated;
            _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _result = new StatisticRepositoryRow(_tmpUserId,_tmpStatistics,_tmpLastUpdated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this object is finalized, because compute may need
        // it again after any later invalidation.
        _statement.release();
      }
    }.getLiveData();
  }
}
