/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanvovia.ui;

public class ToDo {
}
