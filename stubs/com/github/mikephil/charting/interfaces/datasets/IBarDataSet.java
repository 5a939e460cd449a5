// Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting.interfaces.datasets.IBarDataSet).
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
