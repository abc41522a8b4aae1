package com.lanvovia.repository;

import android.arch.lifecycle.LiveData;

/**
 * A persistent storage interface to store web service loaded data into DB.
 *
 * @param <T> - the class of data to be stored
 */
@Deprecated
public interface Storage<T> {
    /**
     * Retrieves all the data, corresponding to the table
     *
     * @param args - where arguments
     * @return observable data
     */
    LiveData<T> getData(Object... args);

    /**
     * Inserts a data object into the corresponding table
     *
     * @param t - data to insert
     */
    void insert(T t);

    /**
     * Insert or replace a data object
     * @param t - data to insert
     */
    void update(T t);

    /**
     * Removes everything from table
     */
    void delete();

    /**
     * Removes only the given object, unlike delete() with no arguments.
     */
    void delete(T t);

}
