/*
 * Declares the Room queries for StatisticDetailsRepositoryRow. select watches the row for one
 * month and challenge id as LiveData, insert replaces conflicting rows, and delete clears the
 * whole table. CndStatDetailDao_Impl implements it.
 */
package com.lanvovia.data.impl.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * Room DAO for cached statistic details, one row per month and challenge.
 */
@Dao
public interface CndStatDetailDao {

    @Query("SELECT * FROM StatisticDetailsRepositoryRow WHERE month = :month AND challengeId = :challengeId")
    LiveData<StatisticDetailsRepositoryRow> select(String month, String challengeId);

    @Insert(onConflict = REPLACE)
    void insert(StatisticDetailsRepositoryRow row);

    @Query("DELETE FROM StatisticDetailsRepositoryRow")
    void delete();
}
