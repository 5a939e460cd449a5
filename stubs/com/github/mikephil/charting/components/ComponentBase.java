// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components.ComponentBase): the settings
// every chart component shares (enabled, text size and offsets in dp).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public boolean enabled = true;
    public float textSize = 10f;
    public float xOffset = 5f;
    public float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setXOffset(float offset) {
        xOffset = offset;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
