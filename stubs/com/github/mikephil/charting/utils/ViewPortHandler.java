// Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils.ViewPortHandler): holds the
// chart's horizontal zoom; a zoomed chart scrolls sideways.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    public float scaleX = 1f;

    /** Takes the matrix's x scale, at least 1 as in the library. */
    public void refresh(Matrix matrix, View chart, boolean invalidate) {
        float[] values = new float[9];
        matrix.getValues(values);
        scaleX = Math.max(1f, values[Matrix.MSCALE_X]);
        if (invalidate) chart.invalidate();
    }
}
