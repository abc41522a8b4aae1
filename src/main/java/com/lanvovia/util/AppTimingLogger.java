/*
 * Holds a single static TimingLogger, created when the class loads, that every caller shares.
 */
package com.lanvovia.util;

import android.util.TimingLogger;

public class AppTimingLogger {

    private static TimingLogger timings = new TimingLogger("timing", "start app");

    public static TimingLogger getTimingLogger() {
        return timings;
    }

}
