// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components.YAxis): a value axis of the bar chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public Float axisMinimum;
    public float spaceTop = 10f;

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** In percent of the range */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
