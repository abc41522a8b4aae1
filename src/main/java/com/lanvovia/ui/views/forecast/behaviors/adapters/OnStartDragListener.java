/*
 * Lets a row ask its owner to start dragging it; RankAdapter calls it when a drag handle is
 * pressed down.
 */
package com.lanvovia.ui.views.forecast.behaviors.adapters;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
