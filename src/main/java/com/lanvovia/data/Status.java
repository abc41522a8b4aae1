/*
 * State of a LoadingData: failed, still loading, or loaded.
 */
package com.lanvovia.data;

public enum Status { ERROR, LOADING, SUCCESS }
