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

    /**
     * Ignored, and the form is always a circle or the given drawable here, while the library draws
     * the form that is set.
     */
    public void setForm(LegendForm form) {
    }

    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public void setWordWrapEnabled(boolean wrap) {
        wordWrap = wrap;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }
}
