/*
 * Declares an empty interface with no methods or constants.
 */
package com.lanvovia.ui.mainscreen.menu;

public interface Selectable {
}
