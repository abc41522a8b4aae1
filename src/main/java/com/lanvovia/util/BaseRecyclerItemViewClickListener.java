/*
 * Turns single taps on RecyclerView items into onClick calls with the item view, its adapter
 * position and the raw screen coordinates. Touch events are fed to a GestureDetector inside
 * onInterceptTouchEvent. Only a completed single tap makes the detector report true, and at that
 * point the event is intercepted. Subclasses implement onClick and can call isViewClicked to test
 * whether a tap fell inside a nested view.
 */
package com.lanvovia.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseRecyclerItemViewClickListener implements RecyclerView.OnItemTouchListener
{

    private GestureDetector mGestureDetector;

    public BaseRecyclerItemViewClickListener(Context context) {

        // Only onSingleTapUp returns true, so the detector reports true just for the up event of a
        // single tap.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event)
    {
        View childView = recyclerView.findChildViewUnder( event.getX(), event.getY() );
        // The null check runs first, so events that land outside every child never reach the
        // detector.
        if (childView != null && mGestureDetector.onTouchEvent(event))
        {
            // getChildAdapterPosition may give RecyclerView.NO_POSITION (-1) for a view that is no
            // longer bound.
            onClick(childView,
                    recyclerView.getChildAdapterPosition( childView ),
                    event.getRawX(), event.getRawY());

            return true;
        }

        return false;
    }

    public final boolean isViewClicked(View view, float eventX, float eventY) {
        Rect touchRect = new Rect();
        view.getGlobalVisibleRect(touchRect);
        // The coordinates are truncated by the cast, e.g. 10.9 becomes 10, before testing them
        // against the view's global visible rect.
        return touchRect.contains((int)eventX, (int)eventY);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    protected abstract void onClick(View view, int position, float eventX, float eventY);

}
