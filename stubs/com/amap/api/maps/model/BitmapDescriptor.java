// Stand-in for AMap's marker icon: a colour hue or a drawable resource.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final float hue;
    public final int resId;

    BitmapDescriptor(float hue, int resId) {
        this.hue = hue;
        this.resId = resId;
    }
}
