package com.galdara.itsg.widget.mpchart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Shows a chart value as a whole number with grouping, followed by the suffix, e.g. "1,250人".
 */
public class MyValueFormatter extends ValueFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0");
    private final String suffix;

    public MyValueFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + suffix;
    }
}
