/*
 * Declares an empty public class with no members.
 */
package com.lanvovia.statistic;

public class StatisticsRepository {
}
