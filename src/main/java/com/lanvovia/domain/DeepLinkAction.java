/*
 * Holds one action string, marked @NonNull, exposed through a getter with no setter.
 */
package com.lanvovia.domain;

import android.support.annotation.NonNull;

public class DeepLinkAction {

    private String action;

    public DeepLinkAction(@NonNull String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
