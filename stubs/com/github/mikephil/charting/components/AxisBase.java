// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components.AxisBase): settings shared by the
// x and y axes.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public float granularity = 0f;
    public int labelCount = 6;

    /** setDrawAxisLine */
    public void b(boolean draw) {
        drawAxisLine = draw;
    }

    /** setDrawGridLines */
    public void c(boolean draw) {
        drawGridLines = draw;
    }

    /** setDrawLabels */
    public void e(boolean draw) {
        drawLabels = draw;
    }

    /** setGranularity */
    public void e(float value) {
        granularity = value;
    }
}
