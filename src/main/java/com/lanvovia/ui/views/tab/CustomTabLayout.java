/*
 * A TabLayout that, after normal measuring, adds up the widths of its tab views. When they fit
 * within its own width, it gives each tab a minimum width of an equal share so the tabs spread
 * across the bar.
 */
package com.lanvovia.ui.views.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Any exception from the cast or the child lookups is caught, leaving the measurement from
        // super in place.
        try {
            if(getTabCount() == 0){
               return;
            }

            // The first child of a TabLayout is the strip that holds the tab views.
            ViewGroup tabsParent = (ViewGroup) getChildAt(0);
            int tabsCount = tabsParent.getChildCount();
            int childWidthSum = 0;
            for (int i = 0; i < tabsCount; i++) {
                childWidthSum += tabsParent.getChildAt(i).getMeasuredWidth();
            }


            // Example: a width of 1080 with three tabs totalling 600 sets each minimum to 360; a
            // total of 1200 leaves the tabs untouched.
            boolean shouldStretch =  childWidthSum <= getMeasuredWidth();

            if (shouldStretch) {
                for (int i = 0; i < tabsCount; i++) {
                    tabsParent.getChildAt(i).setMinimumWidth(getMeasuredWidth() / tabsCount);
                }
            }
        } catch (Exception exp) {
            exp.toString();
        }
    }
}
