/*
 * Persists one UserChallengeRating per row in the UserChallengeRating table and reads all of them
 * back. Two Rating fields and two ranking lists are turned into strings by Converters on the way
 * in and parsed from those strings on the way out, so what a column holds depends on those
 * converter methods. Writes run inside a transaction, and a shared statement clears the whole
 * table.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanvovia.domain.Converters;
import com.lanvovia.domain.ratings.Ranking;
import com.lanvovia.domain.ratings.Rating;
import com.lanvovia.domain.ratings.UserChallengeRating;

import java.util.ArrayList;
import java.util.List;

public class CndRatingDao_Impl implements CndRatingDao {
  private final RoomDatabase __db;

  /**
   * Reusable INSERT OR REPLACE statement shared by both insert overloads.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserChallengeRating;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CndRatingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserChallengeRating = new EntityInsertionAdapter<UserChallengeRating>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with an existing one on a unique constraint is overwritten rather
        // than rejected. The five columns map to bind indexes 1 to 5 in this order.
        return "INSERT OR REPLACE INTO `UserChallengeRating`(`challengeId`,`monthUserRating`,`allTimeUserRating`,`monthRanking`,`allTimeRanking`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserChallengeRating value) {
        if (value.getChallengeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChallengeId());
        }
        final String _tmp;
        // If the converter returns null, the column is bound as SQL NULL; otherwise the serialized
        // text is stored.
        _tmp = Converters.fromRating(value.getMonthUserRating());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromRating(value.getAllTimeUserRating());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        // Each ranking list is stored as a single string per column, produced by
        // Converters.fromRankingList.
        _tmp_2 = Converters.fromRankingList(value.getMonthRanking());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromRankingList(value.getAllTimeRanking());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so delete() clears every rating row whatever its challenge.
        final String _query = "DELETE FROM UserChallengeRating";
        return _query;
      }
    };
  }

  @Override
  public void insert(UserChallengeRating userChallengeRating) {
    // The row is committed only if insert returns normally; if it throws, endTransaction in
    // finally rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserChallengeRating.insert(userChallengeRating);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<UserChallengeRating> userChallengeRatings) {
    // All ratings in the list are written in one transaction, so a failure part-way leaves none of
    // them stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserChallengeRating.insert(userChallengeRatings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // Acquired before the transaction and released after it in finally, so the pooled statement
    // returns to the pool even if the delete fails.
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
  public List<UserChallengeRating> select() {
    // There is no ORDER BY, so SQL leaves the row order unspecified and callers cannot rely on it.
    final String _sql = "SELECT * FROM UserChallengeRating";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfChallengeId = _cursor.getColumnIndexOrThrow("challengeId");
      final int _cursorIndexOfMonthUserRating = _cursor.getColumnIndexOrThrow("monthUserRating");
      final int _cursorIndexOfAllTimeUserRating = _cursor.getColumnIndexOrThrow("allTimeUserRating");
      final int _cursorIndexOfMonthRanking = _cursor.getColumnIndexOrThrow("monthRanking");
      final int _cursorIndexOfAllTimeRanking = _cursor.getColumnIndexOrThrow("allTimeRanking");
      // An empty table gives an empty list, not null.
      final List<UserChallengeRating> _result = new ArrayList<UserChallengeRating>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserChallengeRating _item;
        final String _tmpChallengeId;
        _tmpChallengeId = _cursor.getString(_cursorIndexOfChallengeId);
        final Rating _tmpMonthUserRating;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMonthUserRating);
        // The column text, which is null for SQL NULL, goes to Converters.toRating unchanged, and
        // whatever it returns is stored in the object.
        _tmpMonthUserRating = Converters.toRating(_tmp);
        final Rating _tmpAllTimeUserRating;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAllTimeUserRating);
        _tmpAllTimeUserRating = Converters.toRating(_tmp_1);
        final List<Ranking> _tmpMonthRanking;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfMonthRanking);
        _tmpMonthRanking = Converters.toRankingList(_tmp_2);
        final List<Ranking> _tmpAllTimeRanking;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAllTimeRanking);
        _tmpAllTimeRanking = Converters.toRankingList(_tmp_3);
        // Arguments are positional and must follow the UserChallengeRating constructor order.
        _item = new UserChallengeRating(_tmpChallengeId,_tmpMonthUserRating,_tmpAllTimeUserRating,_tmpMonthRanking,_tmpAllTimeRanking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first and then the query goes back to its pool; both steps run even
      // when mapping throws.
      _statement.release();
    }
  }
}
