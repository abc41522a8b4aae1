/*
 * Implements ReminderDao over a RoomDatabase. Inserts bind a ReminderItem's four columns into an
 * INSERT OR REPLACE statement. Deletes reuse shared prepared statements, which are acquired before
 * each call and released after it. Both reads map cursor rows back into ReminderItem objects.
 * Every write runs in a transaction that commits only if setTransactionSuccessful is reached
 * before endTransaction in the finally block, while the reads run without a transaction.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ReminderDao_Impl implements ReminderDao {
  private final RoomDatabase __db;

  /**
   * One adapter serves both insert overloads, so the insert SQL is compiled once and its statement
   * is reused.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReminderItem;

  /**
   * A SharedSQLiteStatement hands out one compiled statement at a time. Each acquire must be
   * paired with a release, which the delete methods do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteReminder;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReminders;

  public ReminderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminderItem = new EntityInsertionAdapter<ReminderItem>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used below: 1 userId, 2 created, 3
        // finished, 4 questionId. OR REPLACE makes a row with an existing (userId, questionId) key
        // overwrite the old row instead of failing.
        return "INSERT OR REPLACE INTO `reminders`(`userId`,`created`,`finished`,`questionId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReminderItem value) {
        // A null id is bound as SQL NULL here rather than throwing.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        stmt.bindLong(2, value.getCreated());
        stmt.bindLong(3, value.getFinished());
        if (value.getQuestionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestionId());
        }
      }
    };
    this.__preparedStmtOfDeleteReminder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reminders WHERE questionId = ? and userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReminders = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reminders";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<ReminderItem> answers) {
    // One transaction makes the list insert all or nothing: if any row throws, endTransaction runs
    // without the success flag and every row from this call is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReminderItem.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ReminderItem reminderItem) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfReminderItem.insert(reminderItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReminder(String questionId, String userId) {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally. That way it returns to the shared slot even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReminder.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null bound here matches no row, because NULL = NULL is not true in SQL. A null argument
      // therefore deletes nothing.
      if (questionId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, questionId);
      }
      // Index 2 is the second placeholder in the query, which is userId. The parameter order
      // matches the placeholder order.
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReminder.release(_stmt);
    }
  }

  @Override
  public void deleteAllReminders() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReminders.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReminders.release(_stmt);
    }
  }

  @Override
  public List<ReminderItem> getRemindersByUser(String userId) {
    final String _sql = "SELECT * FROM reminders WHERE userId = ?";
    // Takes a pooled query object sized for one argument. It is released in finally, after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name, before the loop. getColumnIndexOrThrow fails
      // immediately if a column is missing.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      // The list is sized to the row count, so it does not grow while filling. Zero rows gives an
      // empty list, not null.
      final List<ReminderItem> _result = new ArrayList<ReminderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReminderItem _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        final long _tmpFinished;
        _tmpFinished = _cursor.getLong(_cursorIndexOfFinished);
        final String _tmpQuestionId;
        _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
        // The constructor takes questionId first, which is opposite to the column reading order.
        // Swapping these two arguments would silently exchange the key parts.
        _item = new ReminderItem(_tmpQuestionId,_tmpUserId,_tmpCreated,_tmpFinished);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReminderItem> getRemindersByUser() {
    final String _sql = "SELECT * FROM reminders";
    // The zero argument count matches a query with no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
      final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
      final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
      final List<ReminderItem> _result = new ArrayList<ReminderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReminderItem _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        final long _tmpFinished;
        _tmpFinished = _cursor.getLong(_cursorIndexOfFinished);
        final String _tmpQuestionId;
        _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
        _item = new ReminderItem(_tmpQuestionId,_tmpUserId,_tmpCreated,_tmpFinished);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
