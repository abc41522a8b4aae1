/*
 * Declares access to the prize table: two inserts that replace rows with a conflicting key, a
 * select that returns every row, and a delete that empties the table.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.lanvovia.domain.challenge.Prize;

import java.util.List;

@Dao
public interface PrizeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Prize prize);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Prize> prize);

    @Query("SELECT * FROM prize")
    List<Prize> select();

    @Query("DELETE FROM prize")
    void delete();
}
