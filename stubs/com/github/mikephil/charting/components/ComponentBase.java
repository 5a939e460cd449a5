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

    /** setEnabled */
    public void a(boolean enabled) {
        setEnabled(enabled);
    }

    /** setTextSize */
    public void a(float size) {
        textSize = size;
    }

    /** setXOffset */
    public void b(float offset) {
        xOffset = offset;
    }

    /** setYOffset */
    public void c(float offset) {
        yOffset = offset;
    }
}
