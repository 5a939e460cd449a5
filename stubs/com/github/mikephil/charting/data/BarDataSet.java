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

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /**
     * Only swaps the list, while the library also works out the set's minimum and maximum again.
     */
    public void setValues(List<BarEntry> values) {
        this.values = values;
    }

    public void setFills(List<Fill> fills) {
        this.fills = fills;
    }
}
