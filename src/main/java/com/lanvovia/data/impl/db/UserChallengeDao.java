/*
 * Room DAO for the user_challenges table, marked deprecated. It offers REPLACE inserts for one row
 * or a list, deletes for one user or for every row, and a full read; UserChallengeDao_Impl below
 * carries out each method.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanvovia.domain.challenge.UserChallenge;

import java.util.List;

@Deprecated
@Dao
public interface UserChallengeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<UserChallenge> challenges);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserChallenge challenge);

    @Query("DELETE FROM user_challenges WHERE user_id = :userId")
    void deleteByUserId(String userId);

    @Query("DELETE FROM user_challenges")
    void deleteAll();

    @Query("SELECT * FROM user_challenges")
    List<UserChallenge> getAll();
}
