// Stand-in for AMap's Polygon: keeps its outline and colours; contains() is a ray-casting test on the plane.
package com.amap.api.maps.model;

import java.util.List;

public class Polygon {
    public final List<LatLng> points;
    public final boolean visible;
    public int fillColor = 0x3300A0FF, strokeColor = 0xFF0070C0, strokeWidth = 4;

    public Polygon(PolygonOptions options) {
        points = options.points;
        visible = options.visible;
    }

    public void setFillColor(int color) { fillColor = color; }
    public void setStrokeColor(int color) { strokeColor = color; }
    public void setStrokeWidth(float width) { strokeWidth = (int) width; }

    public boolean contains(LatLng p) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i), b = points.get(j);
            if ((a.latitude > p.latitude) != (b.latitude > p.latitude)
                    && p.longitude < (b.longitude - a.longitude) * (p.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
