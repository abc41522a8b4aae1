/*
 * Implements ActiveQuestionDao on a RoomDatabase. Writes with fixed SQL reuse statements prepared
 * once in the constructor, and each write runs inside its own transaction. The two Question
 * readers map every column of a questions row joined with ActiveQuestionRow back into a Question
 * object. getQuestions returns LiveData that recomputes whenever either table changes, and
 * selectFactoryDataSource returns a paging factory over the same join. The two id lookups read one
 * column from the top-pos row and release their query in a finally block.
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
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lanvovia.domain.Converters;
import com.lanvovia.domain.challenge.Challenge;
import com.lanvovia.domain.questions.LinkPair;
import com.lanvovia.domain.questions.Question;
import com.lanvovia.domain.questions.ValuePair;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public class ActiveQuestionDao_Impl implements ActiveQuestionDao {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Binds an ActiveQuestionRow into INSERT OR REPLACE, so inserting an id that is already present
  // overwrites its pos instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfActiveQuestionRow;

  // Each SharedSQLiteStatement compiles its SQL once and hands the same statement out through
  // acquire(), so every caller must release() it after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByQuestionId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllActiveQuestions;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReminder;

  // Only builds the adapter and statement holders; no SQL runs until a method is called.
  public ActiveQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActiveQuestionRow = new EntityInsertionAdapter<ActiveQuestionRow>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ActiveQuestionRow`(`id`,`pos`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActiveQuestionRow value) {
        // Parameter 1 is id and parameter 2 is pos, matching the column order in createQuery; a
        // null id is bound as SQL NULL rather than throwing here.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getPos());
      }
    };
    this.__preparedStmtOfDeleteByQuestionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ActiveQuestionRow WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllActiveQuestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ActiveQuestionRow";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReminder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE questions SET reminderId = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ActiveQuestionRow> questions) {
    // The whole list goes in one transaction, so a failure part-way leaves none of it written:
    // endTransaction rolls back unless setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActiveQuestionRow.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ActiveQuestionRow question) {
    // Same transaction pattern as the list insert, for a single row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfActiveQuestionRow.insert(question);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByQuestionId(final int questionId) {
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the shared holder even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByQuestionId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int argument fills the single placeholder as a long.
      _stmt.bindLong(_argIndex, questionId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByQuestionId.release(_stmt);
    }
  }

  @Override
  public void deleteAllActiveQuestions() {
    // Takes no arguments, so the shared statement runs as prepared; this empties the active set
    // but leaves the questions table untouched.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllActiveQuestions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllActiveQuestions.release(_stmt);
    }
  }

  @Override
  public void updateReminder(final String rid, final String questionId) {
    // Binding follows the SQL order: rid fills reminderId (parameter 1) and questionId fills the
    // WHERE (parameter 2). A null rid clears the reminder by writing NULL, while a null questionId
    // updates no row, since id = NULL is never true.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReminder.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (rid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, rid);
      }
      _argIndex = 2;
      if (questionId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, questionId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReminder.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Question>> getQuestions() {
    final String _sql = "SELECT questions.* FROM questions INNER JOIN  ActiveQuestionRow ON ActiveQuestionRow.id = questions.id";
    // No bind arguments; this one query object is reused by every recompute of the LiveData below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute() off the main thread when the LiveData becomes active, and
    // again after each invalidate().
    return new ComputableLiveData<List<Question>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Question> compute() {
        // The observer is created on the first compute only, so later recomputes don't register
        // duplicates. It watches both joined tables, so a change to question data or to active
        // membership triggers a fresh query.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("questions", "ActiveQuestionRow") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly: the tracker doesn't keep the observer alive, so the _observer field
          // holds it for as long as this ComputableLiveData exists.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per query, not per row;
          // getColumnIndexOrThrow throws if the result lacks any of these columns.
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
          // Presized to the cursor's row count; the query has no ORDER BY, so the SQL does not fix
          // the list order.
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Question _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final boolean _tmpBlitz;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBlitz);
            // Booleans are stored as integers: any nonzero value reads as true and 0 as false.
            _tmpBlitz = _tmp != 0;
            final String _tmpPhoto;
            _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            final List<LinkPair> _tmpLinks;
            // List-valued columns are stored as text and turned back into lists by Converters.
            _tmpLinks = Converters.toLinkPair(_cursor.getString(_cursorIndexOfLinks));
            final List<ValuePair> _tmpUserAnswers;
            _tmpUserAnswers = Converters.toValuePair(_cursor.getString(_cursorIndexOfUserAnswers));
            final boolean _tmpEditable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEditable);
            _tmpEditable = _tmp_1 != 0;
            final boolean _tmpTraining;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfTraining);
            _tmpTraining = _tmp_2 != 0;
            final Integer _tmpPoints;
            // Checked with isNull first because a primitive getInt has no null value; this keeps
            // points, decimalsize and cost as null instead of 0.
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
            // The forecast date is stored as a long and converted back by Converters.toDate.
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
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasChart);
            _tmpHasChart = _tmp_3 != 0;
            // The constructor takes 22 values, with choices passed last even though it is read
            // earlier. Challenge and reminderId are not among them and are set afterwards through
            // setters.
            _item = new Question(_tmpId,_tmpTitle,_tmpBlitz,_tmpPhoto,_tmpLinks,_tmpUserAnswers,_tmpEditable,_tmpTraining,_tmpPoints,_tmpEventType,_tmpBorders,_tmpRightAnswers,_tmpFinishForecastDate,_tmpQuery,_tmpRanks,_tmpDecimalSize,_tmpCost,_tmpAsset,_tmpCurrentQuotation,_tmpChallengeId,_tmpHasChart,_tmpChoices);
            final Challenge _tmpChallenge;
            _tmpChallenge = Converters.toChallenge(_cursor.getString(_cursorIndexOfChallenge));
            _item.setChallenge(_tmpChallenge);
            final String _tmpReminderId;
            _tmpReminderId = _cursor.getString(_cursorIndexOfReminderId);
            _item.setReminderId(_tmpReminderId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed both after a normal return and when mapping throws.
          _cursor.close();
        }
      }

      // The shared query is released only when this object is garbage-collected, because every
      // recompute reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public DataSource.Factory<Integer, Question> selectFactoryDataSource() {
    final String _sql = "SELECT questions.* FROM questions INNER JOIN  ActiveQuestionRow ON ActiveQuestionRow.id = questions.id";
    // One query object serves every data source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<java.lang.Integer, com.lanvovia.domain.questions.Question>() {
      @Override
      public LimitOffsetDataSource<Question> create() {
        // LimitOffsetDataSource pages this query with LIMIT/OFFSET. It watches the two named
        // tables and invalidates itself when either changes, after which the pager obtains a new
        // source through create(). The false argument means page queries are not wrapped in a
        // transaction.
        return new LimitOffsetDataSource<Question>(__db, _statement, false, "questions", "ActiveQuestionRow") {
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
            final List<Question> _result = new ArrayList<Question>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Question _item;
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final boolean _tmpBlitz;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfBlitz);
              _tmpBlitz = _tmp != 0;
              final String _tmpPhoto;
              _tmpPhoto = cursor.getString(_cursorIndexOfPhoto);
              final List<LinkPair> _tmpLinks;
              _tmpLinks = Converters.toLinkPair(cursor.getString(_cursorIndexOfLinks));
              final List<ValuePair> _tmpUserAnswers;
              _tmpUserAnswers = Converters.toValuePair(cursor.getString(_cursorIndexOfUserAnswers));
              final boolean _tmpEditable;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfEditable);
              _tmpEditable = _tmp_1 != 0;
              final boolean _tmpTraining;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfTraining);
              _tmpTraining = _tmp_2 != 0;
              final Integer _tmpPoints;
              // As in getQuestions, nullable integer columns stay null rather than becoming 0.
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
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfHasChart);
              _tmpHasChart = _tmp_3 != 0;
              // The same 22-value constructor as in getQuestions, followed by the two setters.
              _item = new Question(_tmpId,_tmpTitle,_tmpBlitz,_tmpPhoto,_tmpLinks,_tmpUserAnswers,_tmpEditable,_tmpTraining,_tmpPoints,_tmpEventType,_tmpBorders,_tmpRightAnswers,_tmpFinishForecastDate,_tmpQuery,_tmpRanks,_tmpDecimalSize,_tmpCost,_tmpAsset,_tmpCurrentQuotation,_tmpChallengeId,_tmpHasChart,_tmpChoices);
              final Challenge _tmpChallenge;
              _tmpChallenge = Converters.toChallenge(cursor.getString(_cursorIndexOfChallenge));
              _item.setChallenge(_tmpChallenge);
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
    // Orders by pos descending and keeps one row, so pos 1, 5 and 3 give the id stored at pos 5.
    final String _sql = "SELECT id FROM ActiveQuestionRow order by pos desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // moveToFirst is false when there are no active rows, giving null; otherwise column 0 holds
      // the id.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is single-use, so it is released together with the cursor.
      _statement.release();
    }
  }

  @Override
  public String getLastNotAnsweredQuestionId() {
    // Answered questions are filtered out before ordering. With active questions at pos 1, 2 and 3
    // and only pos 3 answered, the id at pos 2 comes back; the result is null if every active
    // question is answered or none is active.
    final String _sql = "SELECT questions.id FROM questions INNER JOIN  ActiveQuestionRow ON ActiveQuestionRow.id = questions.id WHERE questions.useranswers IS NULL order by pos desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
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

  @Override
  public void deleteQuestions(final List<String> ids) {
    // The placeholder count must equal ids.size(), because the IN list length changes per call;
    // three ids give "DELETE FROM ActiveQuestionRow WHERE id IN (?,?,?)". A null list throws
    // NullPointerException at size().
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM ActiveQuestionRow WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than shared, since the SQL text depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholders are 1-based and filled in list order; a null element binds NULL, which matches
    // no row under IN.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the execution runs inside the transaction, since binding has already finished.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
