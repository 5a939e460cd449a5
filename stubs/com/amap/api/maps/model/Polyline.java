// Stand-in for AMap's Polyline: a route drawn by the stand-in MapView.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    public final List<LatLng> points;
    public final float width;
    public final int color;

    public Polyline(PolylineOptions options) {
        points = options.points;
        width = options.width;
        color = options.color;
    }
}
