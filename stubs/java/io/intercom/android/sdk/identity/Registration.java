/*
 * Stand-in for Intercom's Registration (support-chat service, served only on AndroidX): the id of
 * an identified user.
 */
package io.intercom.android.sdk.identity;

public class Registration {
    private String userId;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
