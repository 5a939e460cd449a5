// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter.ValueFormatter): turns a chart
// value into text; subclasses override either spelling.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return a(value);
    }

    /** getFormattedValue */
    public String a(float value) {
        return getFormattedValue(value);
    }
}
