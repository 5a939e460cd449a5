// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting.formatter.ValueFormatter): turns a chart
// value into text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
