/*
 * Moves and shrinks the settings header as a sibling NestedScrollView in a CoordinatorLayout
 * scrolls. The scroll view's Y is mapped to a fraction, 1 at the largest Y seen and 0 at the
 * header toolbar's height. Each change interpolates the header's position and height, avatar size,
 * text margin and text sizes, and the main toolbar title's opacity, toward final values read from
 * XML attributes.
 */
package com.lanvovia.ui.settings.commonsettingsscreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.R;

public class HeaderRelativeLayoutBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {

    private static final String TAG = "behavior";
    private ImageView image;
    private float maxY = 0;
    private float initChildY = 0;
    private float initChildX = 0;
    private float initChildH = 0;
    private Toolbar mainToolbar;
    private Context mContext;
    private RelativeLayout imageContainer;
    private TextView mUserName;
    private TextView mUserEmail;
    private float toolBarHeight;
    private LinearLayout mNameEmailContainer;
    private float nameEmailMargin;
    private float mCustomFinalYPosition;
    private float mCustomFinalXPosition;
    private float mCustomFinalHeight;
    private float firstNameTextSize;
    private float lastNameTextSize;

    /**
     * The three attributes are read as pixel dimensions; any left out, or no attributes at all,
     * leaves that target at 0.
     */
    public HeaderRelativeLayoutBehavior(Context context, AttributeSet attrs) {

        mContext = context;
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HeaderRelativeLayoutBehavior);
            mCustomFinalYPosition = arr.getDimension(R.styleable.HeaderRelativeLayoutBehavior_finalYPosition, 0);
            mCustomFinalXPosition = arr.getDimension(R.styleable.HeaderRelativeLayoutBehavior_finalXPosition, 0);
            mCustomFinalHeight = arr.getDimension(R.styleable.HeaderRelativeLayoutBehavior_finalHeight, 0);
            arr.recycle();
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return dependency instanceof NestedScrollView;
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child, View dependency) {

        // maxY starts at 0, so the first positive Y, and any later larger one, recaptures the
        // views and the header's starting geometry.
        if (dependency.getY() > maxY) {
            mNameEmailContainer = (LinearLayout) child.findViewById(R.id.name_email_container);
            nameEmailMargin = ((RelativeLayout.LayoutParams) mNameEmailContainer.getLayoutParams()).leftMargin;
            maxY = dependency.getY();
            imageContainer = (RelativeLayout) child.findViewById(R.id.user_avatar_container);
            mUserName = (TextView) child.findViewById(R.id.user_name);
            mUserEmail = (TextView) child.findViewById(R.id.user_email);
            image = (ImageView) child.findViewById(R.id.user_avatar);
            Toolbar headerToolbar = (Toolbar) parent.findViewById(R.id.toolbar2);
            mainToolbar = (Toolbar) parent.findViewById(R.id.toolbar);
            toolBarHeight = headerToolbar.getHeight();
            initChildY = child.getY();
            initChildX = child.getX();
            initChildH = child.getHeight();
            firstNameTextSize = mUserName.getTextSize();
            lastNameTextSize = mUserEmail.getTextSize();
        }

        //calculates max view displacement
        float finalYPos = mCustomFinalYPosition;
        float finalXPos = mCustomFinalXPosition;
        float currentYPos = dependency.getY();

        // With toolbar height 100, maxY 500 and current Y 300, value is 200 / 400 = 0.5; it is not
        // clamped.
        float diff = currentYPos - toolBarHeight;
        float maxDiff = maxY - toolBarHeight;
        float value = diff / maxDiff;

        // At value 1 the header keeps its initial position, at 0 it reaches the final one, at 0.5
        // it is halfway.
        float YPosition = initChildY - ((initChildY - finalYPos) * (1 - value));
        float XPosition = initChildX + ((finalXPos - initChildX) * (1 - value));
        //x,y translation to apply
        child.setX(XPosition);
        child.setY(YPosition);

        //image properties
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) image.getLayoutParams();
        params2.height = (int) (initChildH - ((initChildH - mCustomFinalHeight) * (1 - value)));
        params2.width = (int) (initChildH - ((initChildH - mCustomFinalHeight) * (1 - value)));
        image.setLayoutParams(params2);
        imageContainer.setLayoutParams(params2);

        //Textmargin props
        RelativeLayout.LayoutParams nameEmailParams = (RelativeLayout.LayoutParams) mNameEmailContainer.getLayoutParams();
        // The margin scales with value but not below 30 percent: a 100 px margin is 50 px at 0.5
        // and 30 px from 0.3 down.
        if (value < 0.3) {
            nameEmailParams.setMargins((int) ((nameEmailMargin) * (0.3)), 0, 0, 0);
        } else {
            nameEmailParams.setMargins((int) ((nameEmailMargin) * (value)), 0, 0, 0);
        }

        mNameEmailContainer.setLayoutParams(nameEmailParams);

        //toolbar title props
        float alpha = value < 0.4 ? value * value : value;
        mainToolbar.setTitleTextColor(Color.argb((int) (255f * alpha), 255, 255, 255));

        //layout params
        CoordinatorLayout.LayoutParams params3 = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        params3.height = (int) (initChildH - ((initChildH - mCustomFinalHeight) * (1 - value)));

//text font size props
        mUserEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, lastNameTextSize - ((lastNameTextSize * (1 - value)) * 0.25f));
        mUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstNameTextSize - ((firstNameTextSize * (1 - value)) * 0.25f));
        image.invalidate();
        child.invalidate();
        return true;
    }

}
