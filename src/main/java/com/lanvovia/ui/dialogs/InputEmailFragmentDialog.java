/*
 * Asks the user for an email address in a dialog, optionally prefilled with an address, message
 * and title from the arguments, and reports the address or a cancel to an optional listener. The
 * text watcher checks every edit against the platform email pattern plus a non-blank test,
 * updating the error text and whether OK is enabled, and onStart sets the first button state. OK
 * passes the address to the listener when it is valid; Close, a dialog cancel and a fragment
 * cancel report onCancel.
 */
package com.lanvovia.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvovia.R;

public class InputEmailFragmentDialog extends DialogFragment {

    private AppCompatEditText textInput;
    private TextInputLayout textInputLayout;
    private OnEmailDialogResultListener listener;
    /**
     * The built dialog is kept so the watcher and onStart can reach its OK button.
     */
    private AlertDialog dlg;

    private TextWatcher emailChangedListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (validateEmail(s.toString()) && s.toString().trim().length() > 0) {
                textInputLayout.setError("");
                dlg.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            } else {
                dlg.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                textInputLayout.setError(getString(R.string.Authorizationicorrect_mail));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private boolean validateEmail(String email) {
        boolean hasEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        // Empty input counts as valid here; callers that need a real address add a non-blank
        // check. Example: " " is neither a match nor empty, so it returns false.
        return hasEmail || email.length() <= 0;
    }

    public static InputEmailFragmentDialog newInstance() {
        return new InputEmailFragmentDialog();
    }

    public static InputEmailFragmentDialog newInstance(String email, String message, String title) {
        InputEmailFragmentDialog dialog = new InputEmailFragmentDialog();
        Bundle args = new Bundle();
        // Only non-null values are stored, so missing keys fall back to the getString defaults in
        // onCreateDialog.
        if (email != null) {
            args.putString("email", email);
        }
        if (message != null) {
            args.putString("message", message);
        }
        if (title != null) {
            args.putString("title", title);
        }
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogDark);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_edit_email, null);
        textInput = view.findViewById(R.id.email);
        textInputLayout = view.findViewById(R.id.text_input_layout);
        String message = null;
        if (getArguments() != null) {
            // Setting the text here happens before the watcher is attached, so onStart sets the OK
            // state for a prefilled address.
            textInput.setText(getArguments().getString("email", ""));
            message = getArguments().getString("message", null);
        }
        textInput.addTextChangedListener(emailChangedListener);
        builder.setTitle(getString(R.string.Generalhello));
        // A "title" argument replaces the default title; a "message" argument likewise replaces
        // the default message below.
        if (getArguments() != null && getArguments().getString("title", null) != null) {
            builder.setTitle(getArguments().getString("title", null));
        }
        builder.setMessage(R.string.Settingsemail_address_title);
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener) (dialog, which) -> {
            // Checks with validateEmail before reporting, and closes the dialog whether or not the
            // address was reported.
            boolean isValid = validateEmail(textInput.getText().toString());
            if (getEmailDialogResultListener() != null && isValid) {
                getEmailDialogResultListener().onResult(textInput.getText().toString());
            }
            dismiss();
        });
        // Both a dialog cancel and the Close button go through cancel(), which reports onCancel
        // and then dismisses.
        builder.setOnCancelListener((DialogInterface.OnCancelListener) dialog -> cancel());
        builder.setNegativeButton(getString(R.string.Generalclose), (DialogInterface.OnClickListener) (dialog, which) -> cancel());
        dlg = builder.create();
        return dlg;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The button exists only after the dialog is shown, so its state is set here in onStart
        // rather than in onCreateDialog.
        String text = textInput.getText().toString();
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(validateEmail(text) && text.trim().length() > 0);
    }

    /**
     * A cancel seen by the fragment, such as a back press, also reports onCancel to the listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getEmailDialogResultListener() != null) {
            getEmailDialogResultListener().onCancel();
        }
    }

    private void cancel() {
        if (getEmailDialogResultListener() != null) {
            getEmailDialogResultListener().onCancel();
        }
        dismiss();
    }

    public OnEmailDialogResultListener getEmailDialogResultListener() {
        return listener;
    }

    public void setEmailDialogResultListener(OnEmailDialogResultListener emailDialogResultListener) {
        this.listener = emailDialogResultListener;
    }

    public interface OnEmailDialogResultListener {
        void onResult(String email);

        void onCancel();
    }
}
