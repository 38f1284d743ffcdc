// Stand-in for MPAndroidChart's PieDataSet: the slices of a pie with their label, colours, slice
// space and whether values are drawn.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private boolean drawValues = true;
    private float sliceSpace;
    private int[] colors = new int[0];

    public PieDataSet(List<PieEntry> entries, String label) {
        // The list is copied, so later changes to the caller's list do not show here, unlike
        // MPAndroidChart, which keeps the list it is given.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public void setColors(int... colors) {
        this.colors = colors.clone();
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public int[] getColors() {
        return colors.clone();
    }
}
