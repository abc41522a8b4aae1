/*
 * Scales ViewPager pages so the page in the centre is at full size and its neighbours shrink
 * linearly to MIN_SCALE as they move one page away. Positions beyond one page on either side are
 * clamped and keep the minimum size.
 */
package com.lanvovia.ui.questions.multicardscreen;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ExpandingViewPagerTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.9f;
    public static final float MAX_SCALE = 1.f;

    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            position = -1;
        }
        if (position > 1) { // (1,+Infinity]
            // This page is way off-screen to the right.
            position = 1;
        }

        // scaleFactor works out to 1 minus the absolute position, which lies in 0 to 1. For
        // example, position -0.5 gives 0.5, factorSize 0.05 and a scale of 0.95.
        float scaleFactor = 0;

        if (position < 0) {
            scaleFactor = 1 + position;
        } else {
            scaleFactor = 1 - position;
        }

        float factorSize = (MAX_SCALE - MIN_SCALE) * scaleFactor;
        float currentFactorSize = 0;
        currentFactorSize += factorSize + MIN_SCALE;

        view.setScaleX(currentFactorSize);
        view.setScaleY(currentFactorSize);
        // On API levels below KitKat the parent is also asked to lay out again after the scale
        // change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.getParent().requestLayout();
        }
    }
}
