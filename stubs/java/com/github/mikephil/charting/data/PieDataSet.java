/*
 * Stand-in for MPAndroidChart's PieDataSet (not served here): the entries of a pie and their
 * colours, applied in entry order (repeated when there are fewer colours than entries).
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    /** The stand-in PieChart draws no value labels. */
    public void setDrawValues(boolean enabled) {
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }
}
