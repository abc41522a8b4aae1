/*
 * Implements CndStatDetailDao on the StatisticDetailsRepositoryRow table, whose rows pair a month
 * and a challenge id with a list of monthly statistics stored as one converted string. insert and
 * delete run their statement in a transaction that commits only once the statement returns. select
 * binds both keys once and returns LiveData. That LiveData recomputes whenever the invalidation
 * tracker reports a change to the table.
 */
package com.lanvovia.data.impl.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lanvovia.domain.Converters;
import com.lanvovia.domain.statistics.MonthDetailStatistic;

import java.util.List;
import java.util.Set;

public class CndStatDetailDao_Impl implements CndStatDetailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfStatisticDetailsRepositoryRow;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CndStatDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticDetailsRepositoryRow = new EntityInsertionAdapter<StatisticDetailsRepositoryRow>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that conflicts with a stored one on a unique key replaces it rather
        // than failing.
        return "INSERT OR REPLACE INTO `StatisticDetailsRepositoryRow`(`month`,`challengeId`,`statistics`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticDetailsRepositoryRow value) {
        // Month and challengeId go into placeholders 1 and 2 in the INSERT's column order and are
        // bound as NULL when absent.
        if (value.getMonth() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMonth());
        }
        if (value.getChallengeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChallengeId());
        }
        final String _tmp;
        // Converters stores the list as text; a null conversion result is bound as NULL.
        _tmp = Converters.fromMonthDetailStatisticList(value.getStatistics());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StatisticDetailsRepositoryRow";
        return _query;
      }
    };
  }

  @Override
  public void insert(StatisticDetailsRepositoryRow row) {
    // setTransactionSuccessful is reached only if insert returns; on an exception, endTransaction
    // in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatisticDetailsRepositoryRow.insert(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Acquired outside the transaction and released after endTransaction in finally, so the shared
    // statement is returned even if the delete fails.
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
  public LiveData<StatisticDetailsRepositoryRow> select(String month, String challengeId) {
    final String _sql = "SELECT * FROM StatisticDetailsRepositoryRow WHERE month = ? AND challengeId = ?";
    // A pooled query with two argument slots, bound once here and reused by every recompute; it is
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    // A null month or challengeId binds NULL. The = comparison never matches NULL, so the LiveData
    // then only ever holds null.
    _argIndex = 2;
    if (challengeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, challengeId);
    }
    return new ComputableLiveData<StatisticDetailsRepositoryRow>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected StatisticDetailsRepositoryRow compute() {
        // Registers the tracker observer once, on the first compute; as a weak observer it stays
        // reachable only through this field.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("StatisticDetailsRepositoryRow") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
          final int _cursorIndexOfChallengeId = _cursor.getColumnIndexOrThrow("challengeId");
          final int _cursorIndexOfStatistics = _cursor.getColumnIndexOrThrow("statistics");
          final StatisticDetailsRepositoryRow _result;
          // Only the first matching row becomes the result; no row gives the LiveData a null
          // value.
          if(_cursor.moveToFirst()) {
            final String _tmpMonth;
            _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
            final String _tmpChallengeId;
            _tmpChallengeId = _cursor.getString(_cursorIndexOfChallengeId);
            final List<MonthDetailStatistic> _tmpStatistics;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatistics);
            // Converters turns the stored text back into the list, reversing the conversion used
            // in bind.
            _tmpStatistics = Converters.toMonthDetailStatisticList(_tmp);
            _result = new StatisticDetailsRepositoryRow(_tmpMonth,_tmpChallengeId,_tmpStatistics);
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
        // Released only when this object is finalized, because any later invalidation reruns
        // compute with the same query.
        _statement.release();
      }
    }.getLiveData();
  }
}
