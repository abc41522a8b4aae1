/*
 * Stand-in for the Play Install Referrer library's client. The Play Store service it binds to is
 * not on this host, so a connection always ends with FEATURE_NOT_SUPPORTED, as on a device without
 * the Play Store, and the client never becomes ready. Called members only.
 */
package com.android.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;

        private InstallReferrerResponse() {
        }
    }

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
    }

    public boolean isReady() {
        return false;
    }

    public void endConnection() {
    }

    public ReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
    }

    public static final class Builder {
        private Builder() {
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
