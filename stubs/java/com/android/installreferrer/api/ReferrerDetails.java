/*
 * Stand-in for the Play Install Referrer library: the referrer of an install. Called members only.
 */
package com.android.installreferrer.api;

public class ReferrerDetails {
    private String installReferrer;
    private long referrerClickTimestampSeconds;
    private long installBeginTimestampSeconds;

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return referrerClickTimestampSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginTimestampSeconds;
    }
}
