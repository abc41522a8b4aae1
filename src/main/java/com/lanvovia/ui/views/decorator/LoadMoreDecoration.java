/*
 * Footer for a list while more items load. getItemOffsets adds size pixels after the last adapter
 * item, and onDrawOver paints a 270-degree arc in that gap, on top of the rows. size is 48 dp in
 * pixels; the stroke is size/12 and the radius size/4. Each draw paints the same arc from 0 to 270
 * degrees.
 */
package com.lanvovia.ui.views.decorator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvovia.R;

/**
 * "Loading more" footer: leaves room after the last item and draws a progress arc there. Being a
 * decoration, not a row, it never shifts adapter positions.
 */
public class LoadMoreDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * orientation is LinearLayoutManager.VERTICAL (1) or HORIZONTAL (0), the list's direction.
     */
    public LoadMoreDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Example: at density 2.0, size is 96 px, which gives an 8 px stroke and a 24 px radius.
        this.size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 12f);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION leaves out rows being removed. getAdapter() is not checked, so an adapter
        // must be set.
        return position != RecyclerView.NO_POSITION && position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.bottom = size;
            } else {
                // Any orientation other than VERTICAL puts the gap on the right.
                outRect.right = size;
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isLast(child, parent)) {
                continue;
            }
            // In a vertical list the arc is centred across the list's width, half a size below the
            // last row. In a horizontal list it sits half a size to the right of that row, level
            // with its middle.
            float cx = orientation == LinearLayoutManager.VERTICAL ? parent.getWidth() / 2f : child.getRight() + size / 2f;
            float cy = orientation == LinearLayoutManager.VERTICAL ? child.getBottom() + size / 2f : child.getTop() + child.getHeight() / 2f;
            float r = size / 4f;
            c.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), 0, 270, false, paint);
        }
    }
}
