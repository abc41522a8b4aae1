/*
 * Draws the line_separator drawable as a full-width divider below menu rows. For each laid-out
 * child except the last, it skips rows at adapter positions below 6. It paints the drawable from
 * the child's bottom edge plus its bottom margin, down by the drawable's own height, inset by the
 * RecyclerView's left and right padding.
 */
package com.lanvovia.ui.mainscreen.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvovia.R;

public class ChallengeItemDecorator extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public ChallengeItemDecorator(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_separator);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of the last child, so the bottom visible row never gets a divider; with
        // a single child the loop does not run.
        int lastChallengePos = parent.getChildCount() - 2;
        // adapter positions from 6 on follow the fixed menu entries
        for (int i = 0; i <= lastChallengePos; i++) {

            View child = parent.getChildAt(i);
            // Position 6 is the challenges heading added by buildMenu, so it and each challenge
            // row after it get a divider.
            if (parent.getChildAdapterPosition(child) < 6) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
