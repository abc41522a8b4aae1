/*
 * Stand-in for Fabric (io.fabric.sdk.android, not served here): Fabric.with starts nothing, as no
 * Fabric service is here.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
