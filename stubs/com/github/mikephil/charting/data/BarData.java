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

    /** setValueTextSize */
    public void a(float size) {
        valueTextSize = size;
    }

    /** setBarWidth */
    public void b(float width) {
        barWidth = width;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** setValueFormatter */
    public void a(ValueFormatter formatter) {
        setValueFormatter(formatter);
    }

    /** getDataSetCount */
    public int b() {
        return dataSets.size();
    }

    /** getDataSetByIndex */
    public IBarDataSet a(int index) {
        return dataSets.get(index);
    }

    /** notifyDataChanged: the chart reads the sets when it draws, so nothing is cached here. */
    public void j() {
    }
}
