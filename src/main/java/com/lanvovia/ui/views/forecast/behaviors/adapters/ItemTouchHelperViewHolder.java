/*
 * Callbacks a list row implements to change its look while it is being dragged and to restore it
 * afterwards; RankAdapter's row holder implements them.
 */
package com.lanvovia.ui.views.forecast.behaviors.adapters;

public interface ItemTouchHelperViewHolder {

    /**
     * Called when an item is picked up for moving.
     * Implementations should update the item view to indicate its active state.
     */
    void onItemSelected();


    /**
     * Called when the move has completed, and the active item
     * state should be cleared.
     */
    void onItemClear();
}
