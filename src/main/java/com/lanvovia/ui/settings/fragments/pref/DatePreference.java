/*
 * A dialog preference whose dialog shows the pref_dialog_date layout.
 */
package com.lanvovia.ui.settings.fragments.pref;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.preference.DialogPreference;
import android.util.AttributeSet;

import com.lanvovia.R;

public class DatePreference extends DialogPreference {
    private int mDialogLayoutResId = R.layout.pref_dialog_date;

    public DatePreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DatePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        // The same value is passed as both style attribute and style resource.
        this(context, attrs, defStyleAttr, defStyleAttr);
    }

    public DatePreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    public DatePreference(Context context) {
        this(context, null);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Reads the XML default as a string, so defaults declared in XML reach the preference as
        // String objects.
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {

    }

    @Override
    public int getDialogLayoutResource() {
        return mDialogLayoutResId;
    }
}
