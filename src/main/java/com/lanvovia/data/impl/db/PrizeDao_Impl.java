/*
 * Implements PrizeDao against the prize table. Both inserts bind all seven Prize fields into one
 * compiled INSERT OR REPLACE, delete empties the table through a shared statement, and select maps
 * each row back to a Prize. Each write runs in its own transaction, which commits only if
 * setTransactionSuccessful is reached before endTransaction.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanvovia.domain.challenge.Prize;

import java.util.ArrayList;
import java.util.List;

public class PrizeDao_Impl implements PrizeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPrize;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PrizeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once in the constructor and reused by both insert overloads.
    this.__insertionAdapterOfPrize = new EntityInsertionAdapter<Prize>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a Prize whose key already exists overwrites the stored row, so
        // inserting the same list twice leaves one copy of each row.
        return "INSERT OR REPLACE INTO `prize`(`id`,`title`,`image`,`description`,`prize`,`details`,`finished`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Prize value) {
        // Each nullable string is bound as SQL NULL when absent, and select reads it back as null.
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
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getPrize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrize());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDetails());
        }
        final int _tmp;
        // finished is stored as 1 or 0; select turns any non-zero value back into true.
        _tmp = value.isFinished() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM prize";
        return _query;
      }
    };
  }

  @Override
  public void insert(Prize prize) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrize.insert(prize);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<Prize> prize) {
    // The whole list shares one transaction, so an exception on any Prize rolls back the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrize.insert(prize);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction and released in finally, even if the delete
    // throws.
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
  public List<Prize> select() {
    final String _sql = "SELECT * FROM prize";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the caller's thread without observation, so later changes do not update
    // the returned list.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPrize = _cursor.getColumnIndexOrThrow("prize");
      final int _cursorIndexOfDetails = _cursor.getColumnIndexOrThrow("details");
      final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
      // An empty table gives an empty list, never null.
      final List<Prize> _result = new ArrayList<Prize>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Prize _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpPrize;
        _tmpPrize = _cursor.getString(_cursorIndexOfPrize);
        final String _tmpDetails;
        _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
        final boolean _tmpFinished;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFinished);
        _tmpFinished = _tmp != 0;
        // The constructor arguments follow the column order id, title, image, description, prize,
        // details, finished.
        _item = new Prize(_tmpId,_tmpTitle,_tmpImage,_tmpDescription,_tmpPrize,_tmpDetails,_tmpFinished);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to its pool after the cursor closes, on both the success and the
      // exception path.
      _statement.release();
    }
  }
}
