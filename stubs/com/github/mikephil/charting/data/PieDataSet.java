// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data.PieDataSet): slices with colours and spacing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    public final List<PieEntry> values;
    public final String label;
    public float sliceSpace;
    public float selectionShift = 18f;
    public List<Integer> colors = new ArrayList<>();
    public boolean drawIcons = true;
    public MPPointF iconsOffset;

    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    /** setDrawIcons */
    public void a(boolean draw) {
        drawIcons = draw;
    }

    /** setSliceSpace, in dp */
    public void d(float space) {
        sliceSpace = space;
    }

    /** setSelectionShift, in dp */
    public void c(float shift) {
        selectionShift = shift;
    }

    /** setColors */
    public void a(List<Integer> colors) {
        this.colors = colors;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }
}
