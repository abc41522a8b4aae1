package com.lanvovia.util;

import android.content.Context;
import android.net.Uri;

/**
 * Small helpers for screen sizes and the app's store page.
 */
public class AppUtil {

    public static int convertDpIntoPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The store page of this app, found by its package name.
     */
    public static Uri getStoreAppUri(Context context) {
        return Uri.parse("market://details?id=" + context.getPackageName());
    }
}
