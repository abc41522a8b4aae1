/*
 * Declares Room access to the Country table. selectAll reads every stored country in one
 * synchronous call, with no LiveData. insert writes a whole list and replaces countries that
 * conflict with stored ones.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.lanvovia.domain.Country;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

/**
 * Room DAO for the cached list of countries.
 */
@Dao
public interface CountryDao {

    @Query("SELECT * FROM Country")
    List<Country> selectAll();

    @Insert(onConflict = REPLACE)
    void insert(List<Country> countries);
}
