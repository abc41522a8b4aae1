/*
 * Names two dialogs that the UI can be asked to show.
 */
package com.lanvovia.ui;

public enum UiAction {
    SHOW_VERIFICATION_DIALOG,
    SHOW_INPUT_EMAIL_DIALOG,
}
