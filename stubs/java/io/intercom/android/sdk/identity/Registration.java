/*
 * Stand-in for Intercom's Registration (support-chat service, served only on AndroidX): made with
 * the id of an identified user, which the stand-in Intercom doesn't keep.
 */
package io.intercom.android.sdk.identity;

public class Registration {
    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        return this;
    }
}
