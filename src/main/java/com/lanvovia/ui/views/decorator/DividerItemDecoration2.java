/*
 * RecyclerView decoration that keeps a gap after every row but the last and paints the divider
 * drawable into it. getItemOffsets and onDraw test the same last adapter position, so the space
 * and the drawing stay in step. Until setDrawable is called there is no gap and nothing is drawn.
 * VERTICAL puts the gap under each row; any other orientation puts it to the right.
 */
package com.lanvovia.ui.views.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Draws the given divider between the rows of a list, but not after the last row.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int orientation;
    private Drawable divider;

    /**
     * The context is not stored.
     */
    public DividerItemDecoration2(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    private boolean isVertical() {
        return orientation == LinearLayout.VERTICAL;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        // Example: with 5 items last is 4, so rows 0 to 3 get a divider and row 4 does not.
        int last = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= last) continue;
            if (isVertical()) {
                // Adding the translation keeps the divider with its row while the row animates.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                // Spans the list's width inside its horizontal padding; the height is the
                // drawable's intrinsic height, which is the gap getItemOffsets reserved.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int last = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1;
        if (divider == null || parent.getChildAdapterPosition(view) >= last) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical()) {
            // Reserves exactly the drawable's intrinsic size, so onDraw fills the gap without
            // overlapping the next row.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
