/*
 * Stand-in for Pushwoosh's PushMessage (push service, not served in a usable form): a push's
 * data, "header" its title, "title" its text and "u" its custom data (a JSON string).
 */
package com.pushwoosh.notification;

import android.os.Bundle;

public class PushMessage {
    private final Bundle data;

    public PushMessage(Bundle data) {
        this.data = data;
    }

    public String getCustomData() {
        return data.getString("u");
    }

    String getHeader() {
        return data.getString("header");
    }

    String getMessage() {
        return data.getString("title");
    }

    Bundle toBundle() {
        return data;
    }
}
