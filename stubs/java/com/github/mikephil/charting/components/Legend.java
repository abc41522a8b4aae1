/*
 * Stand-in for MPAndroidChart's Legend (not served here): only switched on or off by the callers;
 * the stand-in PieChart draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
