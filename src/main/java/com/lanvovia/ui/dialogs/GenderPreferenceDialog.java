/*
 * Lets the user choose a gender from three radio buttons as a preference dialog and returns an
 * integer code to the target fragment. The code 0 stands for the female button, 1 for male, 2 for
 * the not-to-say button and -1 for none; onBindDialogView uses this mapping to preselect a button
 * and onDialogClosed uses it to build the result. A Cancel button is added only when no gender is
 * stored, and Apply goes through the base class so onDialogClosed gets a positive result.
 */
package com.lanvovia.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;

import com.lanvovia.R;

public class GenderPreferenceDialog extends PreferenceDialogFragmentCompat {
    public static final int GENDER_REQUEST = 10000001;
    public static final String GENDER_PARAM = "gender";

    private RadioGroup mRadioGroup;
    private AppCompatRadioButton mRadioButtonMale;
    private AppCompatRadioButton mRadioButtonFemale;
    private AppCompatRadioButton mRadioButtonNotSay;

    public static GenderPreferenceDialog newInstance(Integer gender, String key) {
        GenderPreferenceDialog fragment = new GenderPreferenceDialog();
        final Bundle bundle = new Bundle(1);
        // A null gender is stored as -1 so later reads see no selection.
        bundle.putInt(GENDER_PARAM, gender == null ? -1 : gender);
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dark dialog style to the dialog this fragment creates.
        setStyle(R.style.AlertDialogDark, R.style.AlertDialogDark);
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = (AlertDialog) super.onCreateDialog(savedInstanceState);
        dialog.setTitle(getString(R.string.Settingsgender_title));
        // Reads the stored code; only a negative code, meaning none is stored, adds the Cancel
        // button.
        int gender = getArguments() != null ? getArguments().getInt(GENDER_PARAM) : -1;
        if (gender < 0) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.Generalcancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    GenderPreferenceDialog.this.dismiss();
                }
            });
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Generalapply), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Delegating to the base onClick records the positive button, so onDialogClosed
                // receives true.
                GenderPreferenceDialog.super.onClick(dialog, i);
            }
        });
        return dialog;
    }

    public void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            Intent intent = new Intent();
            // Maps the checked button id back to its code; with nothing checked the result is -1.
            // A result is sent on every Apply, even if the choice did not change.
            if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_male) {
                intent.putExtra(GENDER_PARAM, 1);
            } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_female) {
                intent.putExtra(GENDER_PARAM, 0);
            } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_not_to_say) {
                intent.putExtra(GENDER_PARAM, 2);
            } else {
                intent.putExtra(GENDER_PARAM, -1);
            }
            // Assumes a target fragment was set; it receives its own request code and the code
            // under GENDER_PARAM.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        mRadioButtonMale = (AppCompatRadioButton) view.findViewById(R.id.radio_male);
        mRadioButtonFemale = (AppCompatRadioButton) view.findViewById(R.id.radio_female);
        mRadioButtonNotSay = (AppCompatRadioButton) view.findViewById(R.id.radio_not_to_say);

        // All three buttons get the same text color resource.
        mRadioButtonMale.setTextColor(ContextCompat.getColor(getContext(), R.color.radio_btn_text_color));
        mRadioButtonFemale.setTextColor(ContextCompat.getColor(getContext(), R.color.radio_btn_text_color));
        mRadioButtonNotSay.setTextColor(ContextCompat.getColor(getContext(), R.color.radio_btn_text_color));

        int gender = getArguments() != null ? getArguments().getInt(GENDER_PARAM) : -1;
        // Example: stored code 2 checks the not-to-say button; -1 or any code outside 0 to 2
        // leaves all three unchecked.
        switch (gender) {
            case 0:
                mRadioButtonFemale.setChecked(true);
                break;
            case 1:
                mRadioButtonMale.setChecked(true);
                break;
            case 2:
                mRadioButtonNotSay.setChecked(true);
                break;
            default:
                mRadioButtonFemale.setChecked(false);
                mRadioButtonMale.setChecked(false);
                mRadioButtonNotSay.setChecked(false);
                break;
        }
    }
}
