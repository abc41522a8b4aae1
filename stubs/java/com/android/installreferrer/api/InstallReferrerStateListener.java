/*
 * Stand-in for the Play Install Referrer library (com.android.installreferrer), which the Branch
 * and AppsFlyer SDKs call and no registry here serves. Called members only.
 */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);
}
