/*
 * ItemTouchHelper callback that turns vertical drags into ItemTouchHelperAdapter.onItemMove calls
 * with the two adapter positions. A row that implements ItemTouchHelperViewHolder hears
 * onItemSelected when it is picked up and onItemClear when it is let go. Long-press drag is off,
 * so a drag starts only when other code calls startDrag.
 */
package com.lanvovia.ui.views.forecast.behaviors.adapters;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets rows be dragged up and down from their handle (no long press, no swipe) and hands each
 * move to the adapter; the row is told when its drag starts and ends.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags are UP and DOWN; the swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The adapter's answer tells ItemTouchHelper whether the move took place; false leaves the
        // row where it was.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a drag start reaches the row here; the end of the drag reaches it through
        // clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs when the interaction is over, so onItemClear marks the end of the drag
        // for the row.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
