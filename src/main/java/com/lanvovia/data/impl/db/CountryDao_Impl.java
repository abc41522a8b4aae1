/*
 * Implements CountryDao for the Country table, mapping its id and name columns to Country objects.
 * insert writes the whole list inside one transaction, so either every country is stored or, if
 * one fails, none is. selectAll queries on the calling thread and returns a new list each time.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.lanvovia.domain.Country;

import java.util.ArrayList;
import java.util.List;

public class CountryDao_Impl implements CountryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCountry;

  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // Country's id is its primary key, so inserting a known id replaces that row, for example
        // updating its name.
        return "INSERT OR REPLACE INTO `Country`(`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public void insert(List<Country> countries) {
    __db.beginTransaction();
    try {
      // The adapter binds and runs the INSERT once for each list element, all inside this single
      // transaction.
      __insertionAdapterOfCountry.insert(countries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Country> selectAll() {
    final String _sql = "SELECT * FROM Country";
    // The query takes no arguments, so it is acquired with zero slots; it is released in finally
    // along with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // Sized to the row count up front; an empty table yields an empty list, never null.
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Country _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new Country(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
