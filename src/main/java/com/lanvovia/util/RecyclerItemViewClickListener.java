/*
 * Watches the touches a RecyclerView offers for interception and feeds some of them to a
 * GestureDetector. When the detector reports a single tap over a child, the listener gets that
 * child, its adapter position and the coordinates, and the event is claimed. Every other event is
 * left to the RecyclerView.
 */
package com.lanvovia.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports single taps on RecyclerView children to an OnItemClickListener, with the tap's
 * coordinates in the child's parent and on screen.
 */
public class RecyclerItemViewClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, float x, float y, float rawX, float rawY);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemViewClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Only onSingleTapUp answers true, so the detector reports an event as handled when a
        // finger lifts inside the tap region; the other callbacks of this listener keep their
        // false defaults.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
        // Short-circuiting means the detector only sees events that land over a child while a
        // listener is set, so a gesture that starts over empty space is never tracked from its
        // down event.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(event)) {
            // The position can be RecyclerView.NO_POSITION when the child has no known adapter
            // position.
            listener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView),
                    event.getX(), event.getY(), event.getRawX(), event.getRawY());
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
