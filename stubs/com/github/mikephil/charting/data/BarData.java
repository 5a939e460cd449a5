// Stand-in for MPAndroidChart's BarData (com.github.mikephil.charting.data.BarData): the bar data sets with the
// shared bar width, value text size and value formatter.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    public final List<IBarDataSet> dataSets;
    public float barWidth = .85f;
    public float valueTextSize = 9f;
    public ValueFormatter valueFormatter;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The chart reads the sets when it draws, so nothing is cached here. */
    public void notifyDataChanged() {
    }
}
