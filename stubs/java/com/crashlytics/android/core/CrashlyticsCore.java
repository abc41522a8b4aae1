/*
 * Stand-in for the CrashlyticsCore kit (crash reporter, not served by the registry here): a kit
 * that reports nothing.
 */
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {
}
