/*
 * Supplies one value of T from free-form arguments, throwing on failure.
 */
package com.lanvovia.repository;

public interface DataProvider<T> {
    T get(Object... args) throws Exception;

}
