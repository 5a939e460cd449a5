// Stand-in for AMap's BitmapDescriptorFactory.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static final float HUE_RED = 0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue, 0);
    }

    /**
     * Drawn as a red dot, not the image.
     */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(HUE_RED, resId);
    }
}
