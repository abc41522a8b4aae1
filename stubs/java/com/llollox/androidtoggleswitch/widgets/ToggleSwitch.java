/*
 * Stand-in for the llollox ToggleSwitch widget (com.llollox:androidtoggleswitch, not served by the
 * registry here): a row of labelled positions, the labels given by android:entries in the layout.
 * One position is checked at a time; tapping another one checks it and tells the OnChangeListener.
 * setCheckedPosition checks a position without telling the listener.
 */
package com.llollox.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ToggleSwitch extends LinearLayout {

    public interface OnChangeListener {
        void onToggleSwitchChanged(int position);
    }

    private OnChangeListener onChangeListener;
    private int checkedPosition = -1;

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] labels = a.getTextArray(0);
        a.recycle();
        if (labels == null) return;
        for (int i = 0; i < labels.length; i++) {
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setGravity(Gravity.CENTER);
            label.setPadding(24, 12, 24, 12);
            final int position = i;
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == checkedPosition) return;
                    setCheckedPosition(position);
                    if (onChangeListener != null) onChangeListener.onToggleSwitchChanged(position);
                }
            });
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setCheckedPosition(0);
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView label = (TextView) getChildAt(i);
            boolean checked = i == position;
            label.setSelected(checked);
            label.setBackgroundColor(checked ? Color.rgb(0x3b, 0x59, 0x98) : Color.rgb(0xe0, 0xe0, 0xe0));
            label.setTextColor(checked ? Color.WHITE : Color.rgb(0x30, 0x30, 0x30));
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
