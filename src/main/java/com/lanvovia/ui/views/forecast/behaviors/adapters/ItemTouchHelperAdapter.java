/*
 * Contract by which a list adapter is told to move one item to another position.
 */
package com.lanvovia.ui.views.forecast.behaviors.adapters;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

}
