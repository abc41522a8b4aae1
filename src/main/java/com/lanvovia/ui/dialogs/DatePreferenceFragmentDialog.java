/*
 * Lets the user pick a birth date as a preference dialog and returns it to the target fragment.
 * newInstance stores the date as epoch milliseconds with -1 for none, plus the preference key;
 * onBindDialogView finds the picker, limits its range and preselects the stored date. OK goes
 * through the base class, so onDialogClosed gets a positive result and sends the picked date in
 * milliseconds to the target fragment's onActivityResult with RESULT_OK.
 */
package com.lanvovia.ui.dialogs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.view.View;
import android.widget.DatePicker;

import com.lanvovia.R;

import java.util.Calendar;
import java.util.Date;

public class DatePreferenceFragmentDialog extends PreferenceDialogFragmentCompat
        implements DatePickerDialog.OnDateSetListener {
    public static final int BIRTH_DATE_REQUEST = 1000002;
    public static final String BIRTHDAY_PARAM = "birthday";

    private DatePicker mDatePicker;
    private String mKey;

    public static DatePreferenceFragmentDialog newInstance(Date date, String key) {
        DatePreferenceFragmentDialog fragment = new DatePreferenceFragmentDialog();

        final Bundle bundle = new Bundle(1);
        // A null date is stored as -1, which onBindDialogView reads back as no date.
        long birthday = date == null ? -1 : date.getTime();
        bundle.putLong(BIRTHDAY_PARAM, birthday);
        // PreferenceDialogFragmentCompat reads its preference key from the "key" argument.
        bundle.putString("key", key);

        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = (AlertDialog) super.onCreateDialog(savedInstanceState);

        dialog.setTitle(getString(R.string.Settingsbirthday_title));

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.Generalcancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing without recording the positive button makes onDialogClosed get false,
                // so no result is sent.
                DatePreferenceFragmentDialog.this.dismiss();
            }
        });

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // The base onClick records which button was pressed, which is what turns this into
                // a positive result.
                DatePreferenceFragmentDialog.super.onClick(dialog, i);
            }
        });

        return dialog;
    }

    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            Calendar calendar = Calendar.getInstance();
            // Only year, month and day are set, so the time of day stays the current one: picking
            // 1 May at 14:30 yields 1 May at 14:30 local time.
            calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
            Intent intent = new Intent();
            intent.putExtra(BIRTHDAY_PARAM, calendar.getTime().getTime());
            // Assumes a target fragment was set; it receives its own request code and the date
            // under BIRTHDAY_PARAM.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        mDatePicker = (DatePicker) view.findViewById(R.id.edit);

        Date date = null;
        if (getArguments() != null) {
            long birthday = getArguments().getLong(BIRTHDAY_PARAM, -1);
            // A stored value of -1 counts as no date.
            date = birthday != -1 ? new Date(birthday) : null;
        }

        Calendar calendar = Calendar.getInstance();
        // The max date is 17 years back; going a further 83 years back sets the min, so the picker
        // spans 100 to 17 years ago on today's day and month.
        calendar.add(Calendar.YEAR, -17);
        mDatePicker.setMaxDate(calendar.getTime().getTime());
        calendar.add(Calendar.YEAR, -83);
        mDatePicker.setMinDate(calendar.getTime().getTime());

        if (date != null) {
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTimeInMillis(date.getTime());
            mDatePicker.updateDate(dateCalendar.get(Calendar.YEAR),
                    dateCalendar.get(Calendar.MONTH),
                    dateCalendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Just writes the reported date back into the same picker.
        view.updateDate(year, month, dayOfMonth);
    }
}
