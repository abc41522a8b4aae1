/*
 * Stand-in for Fabric (io.fabric.sdk.android, not served here): Fabric.with starts nothing, as no
 * Fabric service is here; it keeps the kits it was given.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private final Kit[] kits;

    private Fabric(Kit[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric(kits);
    }
}
