/*
 * Stand-in for MPAndroidChart's Description (not served here): only switched on or off by the
 * callers; the stand-in PieChart draws no description.
 */
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
