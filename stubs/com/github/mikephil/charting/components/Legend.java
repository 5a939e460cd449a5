// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components.Legend): legend settings; the
// charts draw it as rows of circles and labels along the bottom.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public float formSize = 8f;
    public float xEntrySpace = 6f;
    public float yEntrySpace = 0f;
    public boolean drawInside;
    public boolean wordWrap;

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { LEFT }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendForm { CIRCLE }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setForm(LegendForm form) {
    }

    /** setDrawInside */
    public void b(boolean inside) {
        drawInside = inside;
    }

    /** setWordWrapEnabled */
    public void c(boolean wrap) {
        wordWrap = wrap;
    }

    /** setFormSize */
    public void d(float size) {
        formSize = size;
    }

    /** setXEntrySpace */
    public void e(float space) {
        xEntrySpace = space;
    }

    /** setYEntrySpace */
    public void f(float space) {
        yEntrySpace = space;
    }
}
