/*
 * Stand-in for the Play Install Referrer library: the referrer of an install. Called members only.
 */
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;
    private final long referrerClickTimestampSeconds;
    private final long installBeginTimestampSeconds;

    ReferrerDetails(String installReferrer, long referrerClickTimestampSeconds, long installBeginTimestampSeconds) {
        this.installReferrer = installReferrer;
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
    }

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
