/*
 * A scrolling-view behavior that, whenever a dependency changes, sets the child's top-and-bottom
 * offset to 0 if that dependency uses AppBarLayout.Behavior. The superclass handler is not called,
 * so its own repositioning of the child below the app bar does not run here.
 */
package com.lanvovia.util;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class AppbBarTransparentScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior
{

    public AppbBarTransparentScrollingViewBehavior() {
        super();
    }

    public AppbBarTransparentScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {
        updateOffset(parent, child, dependency);
        // Always reports false, whatever updateOffset returns; CoordinatorLayout reads this value
        // as whether the child's size or position changed.
        return false;
    }


    private boolean updateOffset(CoordinatorLayout parent, View child,
                                 View dependency) {
        // The cast needs the dependency to have CoordinatorLayout params; a null behavior fails
        // the instanceof test and leaves the offset alone.
        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) dependency.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            setTopAndBottomOffset(0);
            return true;
        }
        return false;
    }

}
