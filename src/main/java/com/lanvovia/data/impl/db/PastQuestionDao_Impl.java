/*
 * Keeps an ordered list of past question ids in PastQuestionRow and reads the matching questions
 * back by joining that table with questions. Writes use one insert adapter and two shared delete
 * statements, all built once in the constructor. Each write runs in its own transaction, which
 * commits only if setTransactionSuccessful is reached before endTransaction. Reads come in three
 * forms: a LiveData list that recomputes when either table changes, a paging DataSource.Factory
 * over the same join, and single-id lookups that pick the row with the highest pos. Both list
 * readers turn each cursor row into a Question with the same column-by-column conversion through
 * Converters.
 */
package com.lanvovia.data.impl.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lanvovia.domain.Converters;
import com.lanvovia.domain.questions.LinkPair;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.ValuePair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class PastQuestionDao_Impl implements PastQuestionDao {
  /**
   * Database that supplies the transactions, cursors and invalidation tracker used by every method
   * below.
   */
  private final RoomDatabase __db;

  /**
   * Built once and shared by both insert overloads; it binds a row's id and pos into one compiled
   * INSERT OR REPLACE.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPastQuestionRow;

  /**
   * Shared statements are acquired and released around each call, so the compiled SQL is reused
   * rather than rebuilt every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByQuestionId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPastQuestions;

  public PastQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPastQuestionRow = new EntityInsertionAdapter<PastQuestionRow>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with the same primary-key id overwrite the first:
        // inserting (q1, 7) when (q1, 3) exists leaves one row, (q1, 7).
        return "INSERT OR REPLACE INTO `PastQuestionRow`(`id`,`pos`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PastQuestionRow value) {
        // The null check keeps bindString from receiving null; when id is null, parameter 1 holds
        // SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // pos is a primitive long, so it is always bound and never NULL.
        stmt.bindLong(2, value.getPos());
      }
    };
    this.__preparedStmtOfDeleteByQuestionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PastQuestionRow WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPastQuestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PastQuestionRow";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<PastQuestionRow> rows) {
    // The whole list shares one transaction, so an exception on any row rolls back every row of
    // the batch; the finally block ends the transaction on both paths.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPastQuestionRow.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(PastQuestionRow row) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPastQuestionRow.insert(row);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByQuestionId(int questionId) {
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the shared statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByQuestionId.acquire();
    __db.beginTransaction();
    try {
      // Parameter 1 is the id placeholder in the WHERE clause; the number of deleted rows returned
      // by executeUpdateDelete is discarded, so deleting an absent id is silent.
      _stmt.bindLong(1, questionId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByQuestionId.release(_stmt);
    }
  }

  @Override
  public void deleteAllPastQuestions() {
    // Removes every PastQuestionRow while leaving the questions table untouched.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPastQuestions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPastQuestions.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Question>> getQuestions() {
    // Only questions that have a PastQuestionRow survive the inner join; the SQL has no ORDER BY,
    // so the list order is not tied to pos.
    final String _sql = "SELECT questions.* FROM questions INNER JOIN  PastQuestionRow ON PastQuestionRow.id = questions.id";
    // The query takes no bind arguments; the same query object serves every compute call and is
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute off the main thread when the LiveData becomes active, and
    // again after each invalidate.
    return new ComputableLiveData<List<Question>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Question> compute() {
        // The observer is created on the first compute and only once; it watches both tables the
        // join reads, so a change to either one triggers invalidate and a fresh compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("questions","PastQuestionRow") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // A weak registration lets the tracker drop the observer once this LiveData is
          // unreachable, instead of the tracker keeping it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name once per compute; getColumnIndexOrThrow throws if a
          // column is missing, so renaming a Question column needs the same change here and in
          // convertRows.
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
          // The list is presized to the row count, and an empty join gives an empty list, never
          // null.
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final boolean _tmpBlitz;
            // Booleans are stored as integers, and any non-zero value reads as true: 0 gives
            // false, while 1 or 2 give true.
            _tmpBlitz = _cursor.getInt(_cursorIndexOfBlitz) != 0;
            final String _tmpPhoto;
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            final List<LinkPair> _tmpLinks;
            // Lists and objects are kept as text in their columns and rebuilt by the matching
            // Converters method.
            _tmpLinks = Converters.toLinkPair(_cursor.getString(_cursorIndexOfLinks));
            final List<ValuePair> _tmpUserAnswers;
            _tmpUserAnswers = Converters.toValuePair(_cursor.getString(_cursorIndexOfUserAnswers));
            final boolean _tmpEditable;
            _tmpEditable = _cursor.getInt(_cursorIndexOfEditable) != 0;
            final boolean _tmpTraining;
            _tmpTraining = _cursor.getInt(_cursorIndexOfTraining) != 0;
            final Integer _tmpPoints;
            // isNull is checked first so that a NULL points column stays a null Integer instead of
            // being read as a number.
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmpPoints = null;
            } else {
              _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            }
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final List<String> _tmpBorders;
            _tmpBorders = Converters.toStringList(_cursor.getString(_cursorIndexOfBorders));
            final List<ValuePair> _tmpRightAnswers;
            _tmpRightAnswers = Converters.toValuePair(_cursor.getString(_cursorIndexOfRightAnswers));
            final Date _tmpFinishForecastDate;
            // The column is read as a long with no isNull check, and Converters.toDate builds the
            // Date from that number.
            _tmpFinishForecastDate = Converters.toDate(_cursor.getLong(_cursorIndexOfFinishForecastDate));
            final String _tmpQuery;
            _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            final List<ValuePair> _tmpRanks;
            _tmpRanks = Converters.toValuePair(_cursor.getString(_cursorIndexOfRanks));
            final List<ValuePair> _tmpChoices;
            _tmpChoices = Converters.toValuePair(_cursor.getString(_cursorIndexOfChoices));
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
            _tmpHasChart = _cursor.getInt(_cursorIndexOfHasChart) != 0;
            final Question _item;
            // The constructor takes 22 values in this fixed order, with choices last even though
            // it is read before decimalsize; challenge and reminderId are set afterwards through
            // setters.
            _item = new Question(_tmpId,_tmpTitle,_tmpBlitz,_tmpPhoto,_tmpLinks,_tmpUserAnswers,_tmpEditable,_tmpTraining,_tmpPoints,_tmpEventType,_tmpBorders,_tmpRightAnswers,_tmpFinishForecastDate,_tmpQuery,_tmpRanks,_tmpDecimalSize,_tmpCost,_tmpAsset,_tmpCurrentQuotation,_tmpChallengeId,_tmpHasChart,_tmpChoices);
            // The challenge column holds text that Converters.toChallenge turns into the object
            // given to setChallenge.
            _item.setChallenge(Converters.toChallenge(_cursor.getString(_cursorIndexOfChallenge)));
            final String _tmpReminderId;
            _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
            _item.setReminderId(_tmpReminderId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is returned only when this wrapper is finalized, since compute may run
        // many times and needs the query each time.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public DataSource.Factory<Integer, Question> selectFactoryDataSource() {
    // This is the same join as getQuestions, served page by page instead of as one list.
    final String _sql = "SELECT questions.* FROM questions INNER JOIN  PastQuestionRow ON PastQuestionRow.id = questions.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each create call builds a new LimitOffsetDataSource over the one acquired query; the paging
    // library calls create again after a data source is invalidated.
    return new DataSource.Factory<Integer, Question>() {
      @Override
      public LimitOffsetDataSource<Question> create() {
        // false means the page queries do not run inside a transaction; the two table names are
        // watched so that a change to either one invalidates this data source.
        return new LimitOffsetDataSource<Question>(__db, _statement, false, "questions","PastQuestionRow") {
          @Override
          protected List<Question> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfBlitz = cursor.getColumnIndexOrThrow("blitz");
            final int _cursorIndexOfPhoto = cursor.getColumnIndexOrThrow("photo");
            final int _cursorIndexOfLinks = cursor.getColumnIndexOrThrow("links");
            final int _cursorIndexOfUserAnswers = cursor.getColumnIndexOrThrow("useranswers");
            final int _cursorIndexOfEditable = cursor.getColumnIndexOrThrow("editable");
            final int _cursorIndexOfTraining = cursor.getColumnIndexOrThrow("training");
            final int _cursorIndexOfPoints = cursor.getColumnIndexOrThrow("points");
            final int _cursorIndexOfEventType = cursor.getColumnIndexOrThrow("eventtype");
            final int _cursorIndexOfBorders = cursor.getColumnIndexOrThrow("borders");
            final int _cursorIndexOfRightAnswers = cursor.getColumnIndexOrThrow("rightanswers");
            final int _cursorIndexOfFinishForecastDate = cursor.getColumnIndexOrThrow("finishforecastdate");
            final int _cursorIndexOfQuery = cursor.getColumnIndexOrThrow("query");
            final int _cursorIndexOfRanks = cursor.getColumnIndexOrThrow("ranks");
            final int _cursorIndexOfChoices = cursor.getColumnIndexOrThrow("choices");
            final int _cursorIndexOfDecimalSize = cursor.getColumnIndexOrThrow("decimalsize");
            final int _cursorIndexOfCost = cursor.getColumnIndexOrThrow("cost");
            final int _cursorIndexOfAsset = cursor.getColumnIndexOrThrow("asset");
            final int _cursorIndexOfCurrentQuotation = cursor.getColumnIndexOrThrow("current_quotation");
            final int _cursorIndexOfChallengeId = cursor.getColumnIndexOrThrow("challengeId");
            final int _cursorIndexOfHasChart = cursor.getColumnIndexOrThrow("hasChart");
            final int _cursorIndexOfChallenge = cursor.getColumnIndexOrThrow("challenge");
            final int _cursorIndexOfReminderId = cursor.getColumnIndexOrThrow("reminderId");
            // An empty page gives an empty list.
            final List<Question> _result = new ArrayList<Question>(cursor.getCount());
            while (cursor.moveToNext()) {
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final boolean _tmpBlitz;
              _tmpBlitz = cursor.getInt(_cursorIndexOfBlitz) != 0;
              final String _tmpPhoto;
              _tmpPhoto = cursor.getString(_cursorIndexOfPhoto);
              final List<LinkPair> _tmpLinks;
              _tmpLinks = Converters.toLinkPair(cursor.getString(_cursorIndexOfLinks));
              final List<ValuePair> _tmpUserAnswers;
              _tmpUserAnswers = Converters.toValuePair(cursor.getString(_cursorIndexOfUserAnswers));
              final boolean _tmpEditable;
              _tmpEditable = cursor.getInt(_cursorIndexOfEditable) != 0;
              final boolean _tmpTraining;
              _tmpTraining = cursor.getInt(_cursorIndexOfTraining) != 0;
              final Integer _tmpPoints;
              if (cursor.isNull(_cursorIndexOfPoints)) {
                _tmpPoints = null;
              } else {
                _tmpPoints = cursor.getInt(_cursorIndexOfPoints);
              }
              final String _tmpEventType;
              _tmpEventType = cursor.getString(_cursorIndexOfEventType);
              final List<String> _tmpBorders;
              _tmpBorders = Converters.toStringList(cursor.getString(_cursorIndexOfBorders));
              final List<ValuePair> _tmpRightAnswers;
              _tmpRightAnswers = Converters.toValuePair(cursor.getString(_cursorIndexOfRightAnswers));
              final Date _tmpFinishForecastDate;
              _tmpFinishForecastDate = Converters.toDate(cursor.getLong(_cursorIndexOfFinishForecastDate));
              final String _tmpQuery;
              _tmpQuery = cursor.getString(_cursorIndexOfQuery);
              final List<ValuePair> _tmpRanks;
              _tmpRanks = Converters.toValuePair(cursor.getString(_cursorIndexOfRanks));
              final List<ValuePair> _tmpChoices;
              _tmpChoices = Converters.toValuePair(cursor.getString(_cursorIndexOfChoices));
              final Integer _tmpDecimalSize;
              if (cursor.isNull(_cursorIndexOfDecimalSize)) {
                _tmpDecimalSize = null;
              } else {
                _tmpDecimalSize = cursor.getInt(_cursorIndexOfDecimalSize);
              }
              final Integer _tmpCost;
              if (cursor.isNull(_cursorIndexOfCost)) {
                _tmpCost = null;
              } else {
                _tmpCost = cursor.getInt(_cursorIndexOfCost);
              }
              final String _tmpAsset;
              _tmpAsset = cursor.getString(_cursorIndexOfAsset);
              final String _tmpCurrentQuotation;
              _tmpCurrentQuotation = cursor.getString(_cursorIndexOfCurrentQuotation);
              final String _tmpChallengeId;
              _tmpChallengeId = cursor.getString(_cursorIndexOfChallengeId);
              final boolean _tmpHasChart;
              _tmpHasChart = cursor.getInt(_cursorIndexOfHasChart) != 0;
              final Question _item;
              _item = new Question(_tmpId,_tmpTitle,_tmpBlitz,_tmpPhoto,_tmpLinks,_tmpUserAnswers,_tmpEditable,_tmpTraining,_tmpPoints,_tmpEventType,_tmpBorders,_tmpRightAnswers,_tmpFinishForecastDate,_tmpQuery,_tmpRanks,_tmpDecimalSize,_tmpCost,_tmpAsset,_tmpCurrentQuotation,_tmpChallengeId,_tmpHasChart,_tmpChoices);
              _item.setChallenge(Converters.toChallenge(cursor.getString(_cursorIndexOfChallenge)));
              final String _tmpReminderId;
              _tmpReminderId = cursor.getString(_cursorIndexOfReminderId);
              _item.setReminderId(_tmpReminderId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public String getLastQuestionId() {
    // The highest pos wins: with rows (a,1), (b,5) and (c,3) the result is b, and an empty table
    // gives null.
    final String _sql = "SELECT id FROM PastQuestionRow order by pos desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on the caller's thread and is not observed, so the result is a one-time
    // snapshot.
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only selected column, id.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getLastNotAnsweredQuestionId() {
    // IS NULL selects the past questions whose useranswers column is unset. The highest pos wins,
    // and when no row matches the method returns null.
    final String _sql = "SELECT questions.id FROM questions INNER JOIN  PastQuestionRow ON PastQuestionRow.id = questions.id WHERE questions.useranswers IS NULL order by pos desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // With rows (a,1) unanswered, (b,5) answered and (c,3) unanswered, the first row fetched is
      // c.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
