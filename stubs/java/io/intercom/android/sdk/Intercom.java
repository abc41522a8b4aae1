/*
 * Stand-in for Intercom (io.intercom.android.sdk, a support-chat service; the served versions are
 * built on AndroidX, which this app can't use): logs what it would send or show, as no Intercom
 * service is here.
 */
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    private static final String TAG = "Intercom";
    private static final Intercom client = new Intercom();

    public static void initialize(Application application, String apiKey, String appId) {
        Log.i(TAG, "initialize " + appId);
    }

    public static Intercom client() {
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
    }

    public void updateUser(UserAttributes userAttributes) {
        Log.i(TAG, "updateUser " + userAttributes);
    }

    public void logout() {
    }

    public void displayMessenger() {
        Log.i(TAG, "displayMessenger: no support chat here");
    }
}
