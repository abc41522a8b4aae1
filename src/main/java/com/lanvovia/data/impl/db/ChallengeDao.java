/*
 * Room data-access interface for the challenges table. Inserts replace any row with the same
 * primary key, and delete removes the listed challenges by key. Both readers sort by base
 * ascending, then by title; the LiveData reader emits again whenever the table changes.
 */
package com.lanvovia.data.impl.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanvovia.domain.challenge.Challenge;

import java.util.List;

@Dao
public interface ChallengeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(final Challenge challenge);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(final List<Challenge> challenges);

    @Delete
    void delete(final List<Challenge> challenges);

    @Query("DELETE FROM challenges")
    void deleteAll();

    @Query("SELECT *  FROM challenges order by base asc, title")
    LiveData<List<Challenge>> getChallengeLiveData();

    @Query("SELECT *  FROM challenges order by base asc, title")
    List<Challenge> getAll();

}
