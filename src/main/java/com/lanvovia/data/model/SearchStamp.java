/*
 * Holds a single private filter hash with no constructor or accessors.
 */
package com.lanvovia.data.model;

public class SearchStamp {
    /**
     * Filter hashcode.
     */
    private int filterHash;
}
