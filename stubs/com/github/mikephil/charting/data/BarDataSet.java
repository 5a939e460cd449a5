// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data.BarDataSet): bar entries with their
// colours or fills.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    public List<BarEntry> values;
    public final String label;
    public boolean drawValues = true;
    public Float valueTextSize;
    public int[] colors = {0xFF8CEAFF};
    public List<Fill> fills;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    /** setDrawValues */
    public void a(boolean draw) {
        drawValues = draw;
    }

    /** setValueTextSize */
    public void a(float size) {
        valueTextSize = size;
    }

    /** setColors */
    public void a(int... colors) {
        this.colors = colors;
    }

    /** setValues */
    public void c(List<BarEntry> values) {
        this.values = values;
    }

    /** setFills */
    public void d(List<Fill> fills) {
        this.fills = fills;
    }
}
