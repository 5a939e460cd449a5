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

    /** setPosition */
    public void a(XAxisPosition position) {
        setPosition(position);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** setValueFormatter */
    public void a(ValueFormatter formatter) {
        setValueFormatter(formatter);
    }

    /** setAvoidFirstLastClipping */
    public void d(boolean avoid) {
        avoidFirstLastClipping = avoid;
    }

    /** setLabelCount */
    public void b(int count) {
        labelCount = count;
    }

    /** setLabelRotationAngle */
    public void h(float angle) {
        labelRotation = angle;
    }
}
