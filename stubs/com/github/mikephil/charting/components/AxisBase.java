// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components.AxisBase): settings shared by the
// x and y axes.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public float granularity = 0f;
    public int labelCount = 6;

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    /**
     * The library also turns granularity on when it is set, and this stub has no such switch.
     */
    public void setGranularity(float value) {
        granularity = value;
    }
}
