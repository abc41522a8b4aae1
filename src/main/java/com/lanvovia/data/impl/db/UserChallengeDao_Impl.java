/*
 * Carries out UserChallengeDao on a Room database. The constructor builds one insertion adapter
 * and two shared delete statements, and every call reuses them. Each write runs in its own
 * transaction that commits only if the statement finishes without throwing, so a failed list
 * insert leaves no element written. getAll reads the whole table row by row and builds a
 * UserChallenge from user_id and challenge_id.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.lanvovia.domain.challenge.UserChallenge;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class UserChallengeDao_Impl implements UserChallengeDao {
    /**
     * Database that every statement and query here runs against.
     */
    private final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement shared by both insert overloads.
     */
    private final EntityInsertionAdapter __insertionAdapterOfUserChallenge;
    /**
     * Acquired and released on each deleteByUserId call so the compiled statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public UserChallengeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserChallenge = new EntityInsertionAdapter<UserChallenge>(__db) {
            public String createQuery() {
                // OR REPLACE means a row that conflicts with an existing one on the table's
                // constraints replaces it instead of failing, so inserting the same pair twice
                // does not throw.
                return "INSERT OR REPLACE INTO `user_challenges`(`user_id`,`challenge_id`) VALUES (?,?)";
            }

            // user_id is placeholder 1 and challenge_id is placeholder 2. Null fields are bound
            // with bindNull because bindString does not accept null.
            public void bind(SupportSQLiteStatement stmt, UserChallenge value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                if (value.getChallengeId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChallengeId());
                }
            }
        };
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "DELETE FROM user_challenges WHERE user_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "DELETE FROM user_challenges";
                return _query;
            }
        };
    }

    @Override
    public void insert(List<UserChallenge> challenges) {
        // The whole list goes in one transaction, so if any element fails none of them is kept.
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserChallenge.insert(challenges);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(UserChallenge challenge) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserChallenge.insert(challenge);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByUserId(String userId) {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null userId is bound as NULL. Because `user_id = NULL` is never true in SQL, such
            // a call deletes nothing.
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUserId.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Removes every row with no filter.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<UserChallenge> getAll() {
        final String _sql = "SELECT * FROM user_challenges";
        // Reads every row with no filter or order. The pooled query is released in finally
        // together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfChallengeId = _cursor.getColumnIndexOrThrow("challenge_id");
            // Presized to the row count; an empty table gives an empty list, not null.
            final List<UserChallenge> _result = new ArrayList<UserChallenge>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserChallenge _item;
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpChallengeId;
                _tmpChallengeId = _cursor.getString(_cursorIndexOfChallengeId);
                _item = new UserChallenge(_tmpUserId,_tmpChallengeId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
