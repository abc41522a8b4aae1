/*
 * Holds an ordered list of answer options that the user ranks by dragging rows in a RecyclerView.
 * Pressing a row's handle passes its holder to OnStartDragListener as a drag request. Each move
 * reaches onItemMove, which swaps the two items and reports the move, while the holder's
 * onItemSelected and onItemClear switch its look during the drag. When a drag clears, every row is
 * rebound so the rank numbers match the new order, and getRankAnswerIds reads that order out as
 * ids.
 */
package com.lanvovia.ui.views.forecast.behaviors.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvovia.R;
import com.lanvovia.domain.questions.ValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankItemListViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Working copy of the ranking in its current order; drags reorder this list, not the caller's
     * list.
     */
    private final List<ValuePair> mItems = new ArrayList<>();
    private final OnStartDragListener mDragStartListener;
    private boolean isDragHolderShowing = true;

    /**
     * Copies the given answers into mItems, so a null list starts an empty ranking.
     */
    public RankAdapter(Context context, List<ValuePair> answers, OnStartDragListener dragStartListener) {
        mDragStartListener = dragStartListener;
        if (answers != null) {
            mItems.addAll(Arrays.asList(answers.toArray(new ValuePair[answers.size()])));
        }
    }

    /**
     * Returns ids in on-screen order. Example: [A,B,C] with C swapped up twice becomes [C,A,B], so
     * C's id comes first.
     */
    public String[] getRankAnswerIds() {
        if (mItems == null) {
            return new String[0];
        }
        String[] result = new String[mItems.size()];
        for (int i = 0; i < mItems.size(); i++) {
            result[i] = mItems.get(i).getId();
        }
        return result;
    }

    @NonNull
    @Override
    public RankItemListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new RankItemListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_rank_item_one_col,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RankItemListViewHolder holder, int position) {
        ValuePair item = mItems.get(position);
        // Ranks shown to the user start at 1.
        holder.position.setText(String.valueOf(position + 1));
        holder.name.setText(item.getValue());
        holder.handleView.setVisibility(isDragHolderShowing ? View.VISIBLE : View.GONE);

        // On a press, the holder is flagged and handed over to start the drag; returning false
        // leaves the touch event unconsumed.
        holder.handleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.isDragging = true;
                    mDragStartListener.onStartDrag(holder);
                }
                Log.d("drag", String.format("action: %d", event.getAction()));
                return false;
            }
        });


    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }


    @Override
    public long getItemId(int position) {
        // Derived from the id's hash, so equal ids give equal item ids.
        return mItems.get(
                position).getId().hashCode();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps only the two slots; for neighbouring positions this equals a move, so 2 to 3 turns
        // [A,B,C,D] into [A,B,D,C]. Rank labels are not rebound here.
        Collections.swap(mItems, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        Log.d("drag", String.format(" %d -> %d", fromPosition, toPosition));
        return true;
    }

    public class RankItemListViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        @Nullable
        @BindView(R.id.order_position)
        TextView position;

        @Nullable
        @BindView(R.id.name)
        TextView name;

        @Nullable
        @BindView(R.id.drag_item)
        ImageView handleView;

        @Nullable
        @BindView(R.id.row)
        ConstraintLayout row;
        public boolean isDragging;

        public RankItemListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onItemSelected() {

            itemView.setBackgroundResource(R.drawable.dotted);
            handleView.setVisibility(View.GONE);
            // Padding values are in pixels.
            itemView.setPadding(16, 16, 16, 8);

        }


        @Override
        public void onItemClear() {
            itemView.setBackground(null);
            itemView.setBackgroundColor(0);
            handleView.setVisibility(View.VISIBLE);
            itemView.setPadding(0, 0, 0, 0);
            try {
                // Rebinding all rows renumbers the rank labels that onItemMove leaves stale. An
                // exception from the rebind, such as one thrown during a layout pass, is printed
                // and dropped.
                RankAdapter.this.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows or hides every row's drag handle by rebinding all rows.
     */
    public void showDragHolder(boolean showDragHolder) {
        isDragHolderShowing = showDragHolder;
        notifyDataSetChanged();
    }
}
