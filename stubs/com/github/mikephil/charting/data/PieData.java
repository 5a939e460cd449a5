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

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
