/*
 * Shows an alert that asks the user to confirm their email address and passes the user's choice to
 * an optional listener. The "send again" button asks the listener to resend the verification
 * email, while the "got it" button and cancelling the dialog are both reported as onCancel. Every
 * callback checks the listener for null first, so without one the buttons just close the dialog.
 */
package com.lanvovia.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lanvovia.R;

public class CompleteSignUpDialog extends DialogFragment {

    /**
     * Receiver of the dialog's outcome; it stays null unless set, and while null no callback is
     * made.
     */
    private OnCompleteSignUpListener onCompleteSignUpListener;

    public OnCompleteSignUpListener getOnCompleteSignUpListener() {
        return onCompleteSignUpListener;
    }

    public void setOnCompleteSignUpListener(OnCompleteSignUpListener onCompleteSignUpListener) {
        this.onCompleteSignUpListener = onCompleteSignUpListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogDark);
        builder.setTitle(getString(R.string.Settingsconfirm_mail_popup_title));
        builder.setMessage(getString(R.string.Settingsconfirm_mail_popup_description));
        // Only this button reports onSendVerificationEmail; it does not also report onCancel.
        builder.setNegativeButton(getString(R.string.Helperssend_again), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(getOnCompleteSignUpListener() != null) {
                    getOnCompleteSignUpListener().onSendVerificationEmail();
                }
            }
        });
        // Acknowledging the message counts as a cancel for the listener, the same callback a back
        // press gives.
        builder.setPositiveButton(getString(R.string.Generalgotit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(getOnCompleteSignUpListener() != null) {
                    getOnCompleteSignUpListener().onCancel();
                }
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(getOnCompleteSignUpListener() != null) {
                    getOnCompleteSignUpListener().onCancel();
                }
            }
        });

        return builder.create();
    }

    /**
     * Cancelling through the fragment, such as with the back button, also reports onCancel after
     * the base class has run.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(getOnCompleteSignUpListener() != null) {
            getOnCompleteSignUpListener().onCancel();
        }
    }

    public interface OnCompleteSignUpListener {

        void onSendVerificationEmail();

        void onCancel();
    }
}
