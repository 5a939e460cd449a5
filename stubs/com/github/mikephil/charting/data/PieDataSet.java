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

    public void setDrawIcons(boolean draw) {
        drawIcons = draw;
    }

    /** In dp */
    public void setSliceSpace(float space) {
        // Kept as given, in dp, while the library clamps it to 0 to 20 dp and stores pixels.
        sliceSpace = space;
    }

    /** In dp */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }
}
