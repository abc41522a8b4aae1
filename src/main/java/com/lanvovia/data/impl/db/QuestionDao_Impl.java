/*
 * Stores Question objects in the SQLite table questions through Room and rebuilds them from it.
 * Each of the 24 properties maps to one column, and lists, the challenge and the date pass through
 * Converters as text or long values. The constructor builds one statement holder per write, all
 * tied to the same RoomDatabase. Each public write picks a holder, binds its arguments and runs it
 * inside a transaction that is marked successful only after the statement returns. Reads build a
 * RoomSQLiteQuery per call, and each read closes its cursor and releases its query in finally.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanvovia.domain.Converters;
import com.lanvovia.domain.questions.LinkPair;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.ValuePair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class QuestionDao_Impl implements QuestionDao {
  // Database that every adapter and shared statement below is bound to; its beginTransaction,
  // setTransactionSuccessful and endTransaction calls wrap each write method.
  private final RoomDatabase __db;

  // Upsert adapter: its INSERT OR REPLACE statement overwrites a row that conflicts on a unique
  // key with the new values. Both insert overloads use it.
  private final EntityInsertionAdapter __insertionAdapterOfQuestion;

  // Same 24-column insert as the adapter above, but with OR IGNORE: a conflicting row keeps its
  // stored values and the new object is skipped without an error. Only insertWithIgnoreConflicts
  // uses it.
  private final EntityInsertionAdapter __insertionAdapterOfQuestion_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfQuestion;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfQuestion;

  // Each SharedSQLiteStatement wraps one statement that is reused across calls. A method must
  // acquire it, bind and execute it, then release it; every method below does the release in
  // finally so the statement is handed back even after an exception.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReminder;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFinishedQuestions;

  // Only creates the adapters and statement holders; no SQL runs here, and each createQuery string
  // is used when its statement is needed.
  public QuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      public String createQuery() {
        // The n-th placeholder in VALUES receives the n-th listed column, so bind must fill
        // positions 1 to 24 in exactly this order. Adding a column means changing the column list,
        // the placeholder count and bind together.
        return "INSERT OR REPLACE INTO `questions`(`id`,`title`,`blitz`,`photo`,`links`,`useranswers`,`editable`,`training`,`points`,`eventtype`,`borders`,`rightanswers`,`finishforecastdate`,`query`,`ranks`,`choices`,`decimalsize`,`cost`,`asset`,`current_quotation`,`challengeId`,`hasChart`,`challenge`,`reminderId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Question into the 24 placeholders. Null strings and Integers become SQL NULL,
      // booleans become 1 or 0, and list, challenge and date properties are first turned into a
      // string or a long by Converters.
      public void bind(SupportSQLiteStatement stmt, Question value) {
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
        final int _tmp;
        // Booleans are stored as the integers 1 and 0, and find reads any non-zero value back as
        // true.
        _tmp = value.isBlitz() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPhoto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoto());
        }
        final String _tmp_1;
        // Converters flattens the whole list into one string. A null result is stored as NULL, and
        // find later passes that null text back to Converters.toLinkPair.
        _tmp_1 = Converters.fromLinkPair(value.getLinks());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromValuePair(value.getUserAnswers());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isEditable() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isTraining() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        // points is a nullable Integer, so null stays NULL instead of becoming 0; find checks
        // isNull to keep that difference.
        if (value.getPoints() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPoints());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEventType());
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromStringList(value.getBorders());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromValuePair(value.getRightAnswers());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        final long _tmp_7;
        // There is no null branch here, so the column always receives whatever long
        // Converters.fromDate returns for this property.
        _tmp_7 = Converters.fromDate(value.getFinishForecastDate());
        stmt.bindLong(13, _tmp_7);
        if (value.query == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.query);
        }
        final String _tmp_8;
        _tmp_8 = Converters.fromValuePair(value.getRanks());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = Converters.fromValuePair(value.getChoices());
        if (_tmp_9 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_9);
        }
        if (value.getDecimalSize() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getDecimalSize());
        }
        if (value.getCost() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCost());
        }
        if (value.getAsset() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAsset());
        }
        if (value.getCurrentQuotation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCurrentQuotation());
        }
        if (value.challengeId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.challengeId);
        }
        final int _tmp_10;
        _tmp_10 = value.isHasChart() ? 1 : 0;
        stmt.bindLong(22, _tmp_10);
        final String _tmp_11;
        // The challenge object is stored as a single string from Converters.fromChallenge; find
        // rebuilds it with Converters.toChallenge.
        _tmp_11 = Converters.fromChallenge(value.getChallenge());
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        if (value.getReminderId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReminderId());
        }
      }
    };
    this.__insertionAdapterOfQuestion_1 = new EntityInsertionAdapter<Question>(__db) {
      public String createQuery() {
        return "INSERT OR IGNORE INTO `questions`(`id`,`title`,`blitz`,`photo`,`links`,`useranswers`,`editable`,`training`,`points`,`eventtype`,`borders`,`rightanswers`,`finishforecastdate`,`query`,`ranks`,`choices`,`decimalsize`,`cost`,`asset`,`current_quotation`,`challengeId`,`hasChart`,`challenge`,`reminderId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds exactly as the replace adapter above does, and only the conflict clause in
      // createQuery differs. A change to one bind method has to be made to the other as well.
      public void bind(SupportSQLiteStatement stmt, Question value) {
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
        final int _tmp;
        _tmp = value.isBlitz() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPhoto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoto());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLinkPair(value.getLinks());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromValuePair(value.getUserAnswers());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isEditable() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isTraining() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        if (value.getPoints() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPoints());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEventType());
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromStringList(value.getBorders());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromValuePair(value.getRightAnswers());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        final long _tmp_7;
        _tmp_7 = Converters.fromDate(value.getFinishForecastDate());
        stmt.bindLong(13, _tmp_7);
        if (value.query == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.query);
        }
        final String _tmp_8;
        _tmp_8 = Converters.fromValuePair(value.getRanks());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = Converters.fromValuePair(value.getChoices());
        if (_tmp_9 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_9);
        }
        if (value.getDecimalSize() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getDecimalSize());
        }
        if (value.getCost() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCost());
        }
        if (value.getAsset() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAsset());
        }
        if (value.getCurrentQuotation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCurrentQuotation());
        }
        if (value.challengeId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.challengeId);
        }
        final int _tmp_10;
        _tmp_10 = value.isHasChart() ? 1 : 0;
        stmt.bindLong(22, _tmp_10);
        final String _tmp_11;
        _tmp_11 = Converters.fromChallenge(value.getChallenge());
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        if (value.getReminderId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReminderId());
        }
      }
    };
    this.__deletionAdapterOfQuestion = new EntityDeletionOrUpdateAdapter<Question>(__db) {
      public String createQuery() {
        // Only the id is bound, so deleting a Question removes whichever row has its id, whatever
        // its other values. A null id binds NULL, and id = NULL matches no row in SQL.
        return "DELETE FROM `questions` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Question value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfQuestion = new EntityDeletionOrUpdateAdapter<Question>(__db) {
      public String createQuery() {
        // The SET list has 24 placeholders in the insert column order, plus a 25th for WHERE id.
        // OR ABORT stops the statement on a constraint violation and throws, so the caller never
        // reaches setTransactionSuccessful and the transaction is rolled back.
        return "UPDATE OR ABORT `questions` SET `id` = ?,`title` = ?,`blitz` = ?,`photo` = ?,`links` = ?,`useranswers` = ?,`editable` = ?,`training` = ?,`points` = ?,`eventtype` = ?,`borders` = ?,`rightanswers` = ?,`finishforecastdate` = ?,`query` = ?,`ranks` = ?,`choices` = ?,`decimalsize` = ?,`cost` = ?,`asset` = ?,`current_quotation` = ?,`challengeId` = ?,`hasChart` = ?,`challenge` = ?,`reminderId` = ? WHERE `id` = ?";
      }

      // Fills positions 1 to 24 the same way the insert adapters do, then adds the key for the
      // WHERE clause as position 25.
      public void bind(SupportSQLiteStatement stmt, Question value) {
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
        final int _tmp;
        _tmp = value.isBlitz() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPhoto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoto());
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromLinkPair(value.getLinks());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromValuePair(value.getUserAnswers());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isEditable() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isTraining() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        if (value.getPoints() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getPoints());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEventType());
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromStringList(value.getBorders());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromValuePair(value.getRightAnswers());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        final long _tmp_7;
        _tmp_7 = Converters.fromDate(value.getFinishForecastDate());
        stmt.bindLong(13, _tmp_7);
        if (value.query == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.query);
        }
        final String _tmp_8;
        _tmp_8 = Converters.fromValuePair(value.getRanks());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = Converters.fromValuePair(value.getChoices());
        if (_tmp_9 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_9);
        }
        if (value.getDecimalSize() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getDecimalSize());
        }
        if (value.getCost() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCost());
        }
        if (value.getAsset() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAsset());
        }
        if (value.getCurrentQuotation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCurrentQuotation());
        }
        if (value.challengeId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.challengeId);
        }
        final int _tmp_10;
        _tmp_10 = value.isHasChart() ? 1 : 0;
        stmt.bindLong(22, _tmp_10);
        final String _tmp_11;
        _tmp_11 = Converters.fromChallenge(value.getChallenge());
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        if (value.getReminderId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReminderId());
        }
        // Position 25 takes the same getId value as position 1, so the row is found by its current
        // id and the id column is written back unchanged.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateReminder = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Changes only the reminderId column of one row and leaves the other 23 columns as stored.
        String _query = "UPDATE questions SET reminderId = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // There is no WHERE clause, so executing this removes every row of questions.
        String _query = "DELETE FROM questions";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        String _query = "DELETE FROM questions where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFinishedQuestions = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Removes only questions whose id also appears in ActiveQuestionRow and whose stored date
        // value is strictly below the argument. Questions missing from ActiveQuestionRow are kept
        // whatever their date. finishForecastDate differs only in case from the insert column
        // name, and SQLite treats both as the same column.
        String _query = "DELETE FROM questions where id in (select id from ActiveQuestionRow ) and finishForecastDate < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Question question) {
    // setTransactionSuccessful is reached only if insert returns, so when an exception is thrown,
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestion.insert(question);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWithIgnoreConflicts(final List<Question> questions) {
    __db.beginTransaction();
    try {
      // All items are inserted in one transaction, so an exception on any item discards the whole
      // list. Items that merely conflict are skipped by OR IGNORE and do not throw.
      __insertionAdapterOfQuestion_1.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Question> questionList) {
    __db.beginTransaction();
    try {
      // Every item is written with OR REPLACE inside one transaction, so after this call either
      // every item is stored or none of this call's writes remain.
      __insertionAdapterOfQuestion.insert(questionList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Question> deleteItemList) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the id-based delete once per item. An item with no matching row
      // changes nothing, and the affected-row count it returns is discarded.
      __deletionAdapterOfQuestion.handleMultiple(deleteItemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRows(final List<Question> addedItemList) {
    __db.beginTransaction();
    try {
      // Each item updates the row that has its id. An item whose id is not in the table changes
      // nothing and raises no error, so this method never adds rows.
      __updateAdapterOfQuestion.handleMultiple(addedItemList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateQuestion(final Question question) {
    __db.beginTransaction();
    try {
      // Same id-based update as updateRows, for one object. A missing row is not reported, because
      // the returned count is discarded.
      __updateAdapterOfQuestion.handle(question);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateReminder(final String reminderId, final String id) {
    // The statement is acquired before the transaction starts and released in finally after the
    // transaction ends, so it is returned even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReminder.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null reminderId stores NULL in the column and so clears it. A null id binds NULL, which
      // no row's id equals in SQL, so then nothing is updated.
      if (reminderId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, reminderId);
      }
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // The number of updated rows returned here is ignored, so a caller cannot tell whether id
      // matched a row.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReminder.release(_stmt);
    }
  }

  @Override
  public void delete() {
    // Runs the unconditional DELETE, which empties the whole table in one transaction.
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
  public void delete(final String questionId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null questionId binds NULL, and because id = NULL is never true, no row is deleted.
      if (questionId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, questionId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public void deleteFinishedQuestions(final Date date) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFinishedQuestions.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final long _tmp;
      // The cut-off date goes through the same Converters.fromDate as the stored dates, so both
      // sides of the < comparison use one encoding. For example, if the argument converts to 1000,
      // a row holding 999 is deleted and a row holding 1000 is kept.
      _tmp = Converters.fromDate(date);
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFinishedQuestions.release(_stmt);
    }
  }

  @Override
  public Question find(final String questionId) {
    final String _sql = "SELECT * FROM questions WHERE id = ?";
    // The second argument is the number of placeholders, here one. The query object is released
    // back in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once per call, before any row is read.
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks one of these
      // columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBlitz = _cursor.getColumnIndexOrThrow("blitz");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
      final int _cursorIndexOfLinks = _cursor.getColumnIndexOrThrow("links");
      final int _cursorIndexOfUserAnswers = _cursor.getColumnIndexOrThrow("useranswers");
      final int _cursorIndexOfEditable = _cursor.getColumnIndexOrThrow("editable");
      final int _cursorIndexOfTraining = _cursor.getColumnIndexOrThrow("training");
      final int _cursorIndexOfPoints = _cursor.getColumnIndexOrThrow("points");
      final int _cursorIndexOfEventType = _cursor.getColumnIndexOrThrow("eventtype");
      final int _cursorIndexOfBorders = _cursor.getColumnIndexOrThrow("borders");
      final int _cursorIndexOfRightAnswers = _cursor.getColumnIndexOrThrow("rightanswers");
      final int _cursorIndexOfFinishForecastDate = _cursor.getColumnIndexOrThrow("finishforecastdate");
      final int _cursorIndexOfQuery = _cursor.getColumnIndexOrThrow("query");
      final int _cursorIndexOfRanks = _cursor.getColumnIndexOrThrow("ranks");
      final int _cursorIndexOfChoices = _cursor.getColumnIndexOrThrow("choices");
      final int _cursorIndexOfDecimalSize = _cursor.getColumnIndexOrThrow("decimalsize");
      final int _cursorIndexOfCost = _cursor.getColumnIndexOrThrow("cost");
      final int _cursorIndexOfAsset = _cursor.getColumnIndexOrThrow("asset");
      final int _cursorIndexOfCurrentQuotation = _cursor.getColumnIndexOrThrow("current_quotation");
      final int _cursorIndexOfChallengeId = _cursor.getColumnIndexOrThrow("challengeId");
      final int _cursorIndexOfHasChart = _cursor.getColumnIndexOrThrow("hasChart");
      final int _cursorIndexOfChallenge = _cursor.getColumnIndexOrThrow("challenge");
      final int _cursorIndexOfReminderId = _cursor.getColumnIndexOrThrow("reminderId");
      final Question _result;
      // Only the first row is read. If no row has this id, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final boolean _tmpBlitz;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBlitz);
        _tmpBlitz = _tmp != 0;
        final String _tmpPhoto;
        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        final List<LinkPair> _tmpLinks;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLinks);
        _tmpLinks = Converters.toLinkPair(_tmp_1);
        final List<ValuePair> _tmpUserAnswers;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfUserAnswers);
        _tmpUserAnswers = Converters.toValuePair(_tmp_2);
        final boolean _tmpEditable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEditable);
        _tmpEditable = _tmp_3 != 0;
        final boolean _tmpTraining;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfTraining);
        _tmpTraining = _tmp_4 != 0;
        final Integer _tmpPoints;
        // The nullable Integer columns are checked with isNull first, so a stored NULL comes back
        // as null rather than 0.
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmpPoints = null;
        } else {
          _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        }
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        final List<String> _tmpBorders;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfBorders);
        _tmpBorders = Converters.toStringList(_tmp_5);
        final List<ValuePair> _tmpRightAnswers;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfRightAnswers);
        _tmpRightAnswers = Converters.toValuePair(_tmp_6);
        final Date _tmpFinishForecastDate;
        final long _tmp_7;
        // finishforecastdate is read with getLong and has no isNull check, so the Date always
        // comes from Converters.toDate applied to a long.
        _tmp_7 = _cursor.getLong(_cursorIndexOfFinishForecastDate);
        _tmpFinishForecastDate = Converters.toDate(_tmp_7);
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        final List<ValuePair> _tmpRanks;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfRanks);
        _tmpRanks = Converters.toValuePair(_tmp_8);
        final List<ValuePair> _tmpChoices;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfChoices);
        _tmpChoices = Converters.toValuePair(_tmp_9);
        final Integer _tmpDecimalSize;
        if (_cursor.isNull(_cursorIndexOfDecimalSize)) {
          _tmpDecimalSize = null;
        } else {
          _tmpDecimalSize = _cursor.getInt(_cursorIndexOfDecimalSize);
        }
        final Integer _tmpCost;
        if (_cursor.isNull(_cursorIndexOfCost)) {
          _tmpCost = null;
        } else {
          _tmpCost = _cursor.getInt(_cursorIndexOfCost);
        }
        final String _tmpAsset;
        _tmpAsset = _cursor.getString(_cursorIndexOfAsset);
        final String _tmpCurrentQuotation;
        _tmpCurrentQuotation = _cursor.getString(_cursorIndexOfCurrentQuotation);
        final String _tmpChallengeId;
        _tmpChallengeId = _cursor.getString(_cursorIndexOfChallengeId);
        final boolean _tmpHasChart;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfHasChart);
        _tmpHasChart = _tmp_10 != 0;
        // The constructor takes choices last, after hasChart, which is not the column order, and
        // it takes neither challenge nor reminderId. Those two are set through setters right after
        // it.
        _result = new Question(_tmpId,_tmpTitle,_tmpBlitz,_tmpPhoto,_tmpLinks,_tmpUserAnswers,_tmpEditable,_tmpTraining,_tmpPoints,_tmpEventType,_tmpBorders,_tmpRightAnswers,_tmpFinishForecastDate,_tmpQuery,_tmpRanks,_tmpDecimalSize,_tmpCost,_tmpAsset,_tmpCurrentQuotation,_tmpChallengeId,_tmpHasChart,_tmpChoices);
        _result.setChallenge(Converters.toChallenge(_cursor.getString(_cursorIndexOfChallenge)));
        _result.setReminderId(_cursor.getString(_cursorIndexOfReminderId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the found and the not-found
      // paths and after exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int selectFinishedQuestions(final Date date) {
    // Matches the same rows that deleteFinishedQuestions would remove, but through a join. Here a
    // question counts once for each matching ActiveQuestionRow row, while the delete's IN subquery
    // removes it once. For example, a question whose id appears twice in ActiveQuestionRow adds 2
    // here and loses one row there.
    final String _sql = "select count(*) from questions q, ActiveQuestionRow a where q.finishForecastDate < ? and q.id = a.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final long _tmp;
    _tmp = Converters.fromDate(date);
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) without GROUP BY always yields one row, so the 0 fallback applies only if the
      // cursor comes back empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Date> selectFinishedQuestionstest(final Date date) {
    // Returns the stored dates of the same joined rows counted by selectFinishedQuestions, one
    // entry per joined row. There is no ORDER BY, so the order is whatever SQLite returns.
    final String _sql = "select q.finishForecastDate from questions q, ActiveQuestionRow a where q.finishForecastDate < ? and q.id = a.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final long _tmp;
    _tmp = Converters.fromDate(date);
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is presized to the row count. moveToNext starts before the first row, so the loop
      // visits every row and returns an empty list when nothing matches.
      final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Date _item;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(0);
        // Each stored long is turned back into a Date by the same Converters.toDate that find
        // uses, so it matches what find would put in finishForecastDate.
        _item = Converters.toDate(_tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
