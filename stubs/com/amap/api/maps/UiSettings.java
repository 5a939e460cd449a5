// Stand-in for AMap's UiSettings.
package com.amap.api.maps;

public class UiSettings {
    public boolean zoomControlsEnabled = true;

    /**
     * Only stored: no zoom buttons are drawn, unlike AMap.
     */
    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
}
