/*
 * Declares Room reads and writes for StatisticRepositoryRow, keyed by userId, with one observable
 * select and three ways to delete.
 */
package com.lanvovia.data.impl.db;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface CndStatDao {

    /**
     * 1000 × 60 × 60 × 12 = 43,200,000, which is 12 hours counted in milliseconds; the product
     * fits in an int before being widened to long.
     */
    long CACHE_TIMEOUT = 1000 * 60 * 60 * 12;

    @Query("SELECT * FROM StatisticRepositoryRow WHERE userId = :userId")
    LiveData<StatisticRepositoryRow> select(String userId);

    @Insert(onConflict = REPLACE)
    void insert(StatisticRepositoryRow statisticRow);

    @Update
    void update(StatisticRepositoryRow statisticRow);

    @Delete
    void delete(StatisticRepositoryRow statisticRow);

    @Query("DELETE FROM StatisticRepositoryRow")
    void delete();

    @Query("DELETE FROM StatisticRepositoryRow WHERE userId = :userId")
    void delete(String userId);

}
