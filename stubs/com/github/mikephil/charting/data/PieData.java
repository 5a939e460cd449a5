// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data.PieData): a pie data set with the value
// text style and formatter.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PieData {
    public final PieDataSet dataSet;
    public ValueFormatter valueFormatter;
    public float valueTextSize = 9f;
    public int valueTextColor = 0xFF000000;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** setValueTextSize */
    public void a(float size) {
        valueTextSize = size;
    }

    /** setValueTextColor */
    public void b(int color) {
        valueTextColor = color;
    }
}
