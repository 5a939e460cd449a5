// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components.Description): the chart's
// description label; the app only switches it off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
