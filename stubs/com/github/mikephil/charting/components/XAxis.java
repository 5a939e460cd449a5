// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components.XAxis): the bar chart's bottom axis
// with its label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {
    public ValueFormatter valueFormatter;
    public float labelRotation;
    public boolean avoidFirstLastClipping;

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setAvoidFirstLastClipping(boolean avoid) {
        avoidFirstLastClipping = avoid;
    }

    /**
     * Kept as given, while the library clamps the count to between 2 and 25.
     */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotation = angle;
    }
}
