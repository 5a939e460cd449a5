// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components.YAxis): a value axis of the bar chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public Float axisMinimum;
    public float spaceTop = 10f;

    /** setLabelCount(count, force) */
    public void a(int count, boolean force) {
        labelCount = count;
    }

    /** setAxisMinimum */
    public void d(float min) {
        axisMinimum = min;
    }

    /** setSpaceTop, in percent of the range */
    public void i(float percent) {
        spaceTop = percent;
    }
}
