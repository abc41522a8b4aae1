/*
 * Turns each connectivity broadcast into one boolean for a single listener: onReceive looks up the
 * active network and passes true only when one exists and reports itself connected. A later
 * setConnectionChangeListener call replaces the earlier listener.
 */
package com.lanvovia.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered at runtime for CONNECTIVITY_ACTION; tells its listener whether the device is
 * connected after each change.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public interface OnConnectionChangeListener {
        void onChange(boolean isConnected);
    }

    private OnConnectionChangeListener connectionChangeListener;

    public void setConnectionChangeListener(OnConnectionChangeListener connectionChangeListener) {
        this.connectionChangeListener = connectionChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as disconnected.
        NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
        // Without a listener the broadcast is dropped.
        if (connectionChangeListener != null) {
            connectionChangeListener.onChange(networkInfo != null && networkInfo.isConnected());
        }
    }
}
