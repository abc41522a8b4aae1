/*
 * A dialog preference that shows the pref_dialog_gender layout with the AlertDialogDark style.
 */
package com.lanvovia.ui.settings.fragments.pref;

import android.content.Context;
import android.support.v7.preference.DialogPreference;
import android.util.AttributeSet;

import com.lanvovia.R;

public class GenderPreference extends DialogPreference {
    private int mDialogLayoutResId = R.layout.pref_dialog_gender;

    public GenderPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The style resource passed in is ignored and AlertDialogDark is always used.
        super(context, attrs, defStyleAttr, R.style.AlertDialogDark);
    }

    public GenderPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        // The given style attribute is passed through, and AlertDialogDark is passed as the
        // style resource.
        this(context, attrs, defStyleAttr, R.style.AlertDialogDark);
    }

    public GenderPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    public GenderPreference(Context context) {
        this(context, null);
    }

    @Override
    public int getDialogLayoutResource() {
        return mDialogLayoutResId;
    }

}
