/*
 * Keeps the ordered list of questions shown on the search screen in the search_screen_questions
 * table (an id and a pos per row) and reads it back joined to the questions table as full Question
 * objects. The constructor builds one insertion adapter, one update adapter and two shared delete
 * statements, and every write method reuses them inside its own transaction. Reads come in three
 * forms: a LiveData list that re-runs the join whenever either table changes, a paging DataSource
 * factory over the same join, and two one-shot lookups that return the id with the highest pos.
 * Rows are mapped column by column, and list, date and challenge columns are decoded through
 * Converters.
 */
package com.lanvovia.data.impl.db;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.paging.DataSource;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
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

@SuppressWarnings("unchecked")
public class SearchQuestionDao_Impl implements SearchQuestionDao {
    /**
     * Database that every statement and query here runs against; it also supplies the invalidation
     * tracker that getQuestions registers with.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement that both insert overloads use, so the SQL is compiled
     * once per adapter rather than once per call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSearchQuestion;
    /**
     * Holds the UPDATE statement used by updateRows, with one binding per entity.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfSearchQuestion;
    /**
     * Shared statements are acquired at the start of a call and released in its finally block, so
     * one compiled statement is reused across calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByQuestionId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllSearchQuestions;
    public SearchQuestionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchQuestion = new EntityInsertionAdapter<SearchQuestion>(__db) {
            public String createQuery() {
                // OR REPLACE means a row that conflicts with an existing one on the table's key or
                // unique constraints overwrites it instead of failing, so inserting a question
                // again replaces its row rather than throwing.
                return "INSERT OR REPLACE INTO `search_screen_questions`(`id`,`pos`) VALUES (?,?)";
            }

            // Placeholders are 1-based and follow the column list: 1 is id and 2 is pos. A null id
            // is bound with bindNull because bindString does not accept null.
            public void bind(SupportSQLiteStatement stmt, SearchQuestion value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getPos());
            }
        };
        this.__updateAdapterOfSearchQuestion = new EntityDeletionOrUpdateAdapter<SearchQuestion>(__db) {
            public String createQuery() {
                // OR ABORT makes a constraint violation throw out of handleMultiple, which skips
                // setTransactionSuccessful in updateRows, so endTransaction rolls back every
                // update in that batch.
                return "UPDATE OR ABORT `search_screen_questions` SET `id` = ?,`pos` = ? WHERE `id` = ?";
            }

            // The same id is bound twice, as the new value at 1 and as the WHERE key at 3, so each
            // row is matched by its own id and only pos actually changes.
            public void bind(SupportSQLiteStatement stmt, SearchQuestion value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getPos());
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteByQuestionId = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // The single placeholder is bound fresh on each call to deleteByQuestionId.
                final String _query = "DELETE FROM search_screen_questions WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllSearchQuestions = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Takes no parameters and removes every row of the search list, leaving the
                // questions table untouched.
                final String _query = "DELETE FROM search_screen_questions";
                return _query;
            }
        };
    }

    @Override
    public void insert(List<SearchQuestion> questions) {
        // All elements are inserted in one transaction, so if any element fails none of them stays
        // written; an empty list just opens and commits an empty transaction.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchQuestion.insert(questions);
            // Marking success has to come after the work and before endTransaction; if the insert
            // throws, this line is skipped and endTransaction rolls the transaction back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(SearchQuestion question) {
        // A single row still gets its own transaction, so the write commits or rolls back on the
        // same terms as the list version.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchQuestion.insert(question);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRows(List<SearchQuestion> questions) {
        __db.beginTransaction();
        try {
            // handleMultiple runs the update once for each element. An element whose id matches no
            // row changes nothing and does not raise an error.
            __updateAdapterOfSearchQuestion.handleMultiple(questions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByQuestionId(int id) {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared pool even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByQuestionId.acquire();
        __db.beginTransaction();
        try {
            // Bind indexes start at 1; this query has only one placeholder.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByQuestionId.release(_stmt);
        }
    }

    @Override
    public void deleteAllSearchQuestions() {
        // Follows the same acquire, transaction and release order as deleteByQuestionId, with
        // nothing to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSearchQuestions.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllSearchQuestions.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Question>> getQuestions() {
        // The inner join keeps only the questions that also have a row in search_screen_questions
        // and returns every column of questions. There is no ORDER BY, so the list is not sorted
        // by pos.
        final String _sql = "SELECT questions.* FROM questions INNER JOIN  search_screen_questions ON search_screen_questions.id = questions.id";
        // Has zero bind arguments. This pooled query object is kept for the whole life of the
        // LiveData and is given back only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // ComputableLiveData calls compute when the LiveData is first observed and again after
        // each invalidate(), and publishes the returned list to observers.
        return new ComputableLiveData<List<Question>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Question> compute() {
                // The observer is created and registered only on the first compute; the null check
                // stops later recomputations from registering duplicates.
                if (_observer == null) {
                    // Watches both tables in the join, so a change to question data or to the
                    // search list membership triggers a new query.
                    _observer = new InvalidationTracker.Observer("questions", "search_screen_questions") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    // The tracker keeps only a weak reference, so it does not keep this LiveData
                    // alive; the strong reference in _observer keeps the observer registered for
                    // as long as the LiveData exists.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The join runs again on every compute, and the cursor is closed in finally even
                // if mapping a row throws.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column indexes are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws IllegalArgumentException if any listed column
                    // is missing from the result.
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
                    // Presized to the cursor's row count. An empty join gives an empty list, not
                    // null.
                    final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Question _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final boolean _tmpBlitz;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfBlitz);
                        // Booleans are stored as integers: 0 becomes false and any other value, 1
                        // or even 2, becomes true.
                        _tmpBlitz = _tmp != 0;
                        final String _tmpPhoto;
                        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                        final List<LinkPair> _tmpLinks;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfLinks);
                        // The links column is text that Converters.toLinkPair turns into a list; a
                        // NULL column reaches the converter as null.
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
                        // Nullable integer columns are checked with isNull first, because getInt
                        // returns 0 for NULL and would erase the difference between no points and
                        // zero points.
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
                        final Long _tmp_7;
                        _tmp_7 = _cursor.getLong(_cursorIndexOfFinishForecastDate);
                        // The date is stored as a number and rebuilt into a Date by
                        // Converters.toDate.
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
                        // Arguments are positional and follow the Question constructor, not the
                        // order the columns were read: choices is read before decimalsize but
                        // passed last, after hasChart.
                        _item = new Question(_tmpId,_tmpTitle,_tmpBlitz,_tmpPhoto,_tmpLinks,_tmpUserAnswers,_tmpEditable,_tmpTraining,_tmpPoints,_tmpEventType,_tmpBorders,_tmpRightAnswers,_tmpFinishForecastDate,_tmpQuery,_tmpRanks,_tmpDecimalSize,_tmpCost,_tmpAsset,_tmpCurrentQuotation,_tmpChallengeId,_tmpHasChart,_tmpChoices);
                        final String _tmp_11;
                        _tmp_11 = _cursor.getString(_cursorIndexOfChallenge);
                        // challenge and reminderId are not constructor arguments, so they are set
                        // on the built object afterwards; challenge is decoded from text by
                        // Converters.toChallenge.
                        _item.setChallenge(Converters.toChallenge(_tmp_11));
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
                // Returns the pooled query when this object is finalized; until then every compute
                // reuses the same query.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public DataSource.Factory<Integer, Question> selectFactoryDataSource() {
        // The SQL is the same join as getQuestions, but here the results are served in pages.
        final String _sql = "SELECT questions.* FROM questions INNER JOIN  search_screen_questions ON search_screen_questions.id = questions.id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Each create() call builds a new LimitOffsetDataSource, which paging needs after an
        // invalidation. All of them share the one _statement acquired above.
        return new DataSource.Factory<Integer, Question>() {
            public LimitOffsetDataSource<Question> create() {
                // LimitOffsetDataSource wraps the query with LIMIT and OFFSET to load each page
                // and invalidates itself when either named table changes. The false argument means
                // its count and page queries are not run inside a transaction.
                return new LimitOffsetDataSource<Question>(__db, _statement, false, "questions", "search_screen_questions") {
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
                        // A page with no rows gives an empty list.
                        final List<Question> _result = new ArrayList<Question>(cursor.getCount());
                        while (cursor.moveToNext()) {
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
                            final String _tmp_1;
                            _tmp_1 = cursor.getString(_cursorIndexOfLinks);
                            _tmpLinks = Converters.toLinkPair(_tmp_1);
                            final List<ValuePair> _tmpUserAnswers;
                            final String _tmp_2;
                            _tmp_2 = cursor.getString(_cursorIndexOfUserAnswers);
                            _tmpUserAnswers = Converters.toValuePair(_tmp_2);
                            final boolean _tmpEditable;
                            final int _tmp_3;
                            _tmp_3 = cursor.getInt(_cursorIndexOfEditable);
                            _tmpEditable = _tmp_3 != 0;
                            final boolean _tmpTraining;
                            final int _tmp_4;
                            _tmp_4 = cursor.getInt(_cursorIndexOfTraining);
                            _tmpTraining = _tmp_4 != 0;
                            final Integer _tmpPoints;
                            // As in getQuestions, points, decimalsize and cost stay null instead
                            // of becoming 0 when the column is NULL.
                            if (cursor.isNull(_cursorIndexOfPoints)) {
                                _tmpPoints = null;
                            } else {
                                _tmpPoints = cursor.getInt(_cursorIndexOfPoints);
                            }
                            final String _tmpEventType;
                            _tmpEventType = cursor.getString(_cursorIndexOfEventType);
                            final List<String> _tmpBorders;
                            final String _tmp_5;
                            _tmp_5 = cursor.getString(_cursorIndexOfBorders);
                            _tmpBorders = Converters.toStringList(_tmp_5);
                            final List<ValuePair> _tmpRightAnswers;
                            final String _tmp_6;
                            _tmp_6 = cursor.getString(_cursorIndexOfRightAnswers);
                            _tmpRightAnswers = Converters.toValuePair(_tmp_6);
                            final Date _tmpFinishForecastDate;
                            final Long _tmp_7;
                            _tmp_7 = cursor.getLong(_cursorIndexOfFinishForecastDate);
                            _tmpFinishForecastDate = Converters.toDate(_tmp_7);
                            final String _tmpQuery;
                            _tmpQuery = cursor.getString(_cursorIndexOfQuery);
                            final List<ValuePair> _tmpRanks;
                            final String _tmp_8;
                            _tmp_8 = cursor.getString(_cursorIndexOfRanks);
                            _tmpRanks = Converters.toValuePair(_tmp_8);
                            final List<ValuePair> _tmpChoices;
                            final String _tmp_9;
                            _tmp_9 = cursor.getString(_cursorIndexOfChoices);
                            _tmpChoices = Converters.toValuePair(_tmp_9);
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
                            final int _tmp_10;
                            _tmp_10 = cursor.getInt(_cursorIndexOfHasChart);
                            _tmpHasChart = _tmp_10 != 0;
                            // Takes the same positional arguments as in getQuestions, with choices
                            // last.
                            _item = new Question(_tmpId,_tmpTitle,_tmpBlitz,_tmpPhoto,_tmpLinks,_tmpUserAnswers,_tmpEditable,_tmpTraining,_tmpPoints,_tmpEventType,_tmpBorders,_tmpRightAnswers,_tmpFinishForecastDate,_tmpQuery,_tmpRanks,_tmpDecimalSize,_tmpCost,_tmpAsset,_tmpCurrentQuotation,_tmpChallengeId,_tmpHasChart,_tmpChoices);
                            final String _tmp_11;
                            _tmp_11 = cursor.getString(_cursorIndexOfChallenge);
                            // challenge and reminderId are again set after construction because
                            // the constructor does not take them.
                            _item.setChallenge(Converters.toChallenge(_tmp_11));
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
        // The highest pos wins. For rows (a,1), (b,5) and (c,3) the descending sort puts b first
        // and LIMIT 1 returns "b". There is no join, so the id comes back even if the questions
        // table has no row for it.
        final String _sql = "SELECT id FROM search_screen_questions order by pos desc LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            String _result = null;
            // moveToFirst returns false when the table is empty, so the result stays null.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are released here, because this one-shot read
            // does not outlive the call.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getLastNotAnsweredQuestionId() {
        // Picks the unanswered question with the highest pos; returns null when there is none.
        final String _sql = "SELECT questions.id FROM questions INNER JOIN  search_screen_questions ON search_screen_questions.id = questions.id WHERE questions.useranswers IS NULL order by pos desc LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            String _result = null;
            // If no search-list question is unanswered, the cursor is empty and the result stays
            // null.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
