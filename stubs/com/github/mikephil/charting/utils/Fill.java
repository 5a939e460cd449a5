// Stand-in for MPAndroidChart's Fill (com.github.mikephil.charting.utils.Fill): a drawable that paints a bar.
package com.github.mikephil.charting.utils;

import android.graphics.drawable.Drawable;

public class Fill {
    public final Drawable drawable;

    public Fill(Drawable drawable) {
        this.drawable = drawable;
    }
}
