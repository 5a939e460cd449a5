// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting.data.PieEntry): one slice value and label.
package com.github.mikephil.charting.data;

public class PieEntry {
    public final float value;
    public final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
