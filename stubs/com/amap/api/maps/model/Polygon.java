// Stand-in for AMap's Polygon: keeps its outline and colours; contains() tests the area the map fills (nonzero
// winding on the plane), so an outline given twice over is still the same area.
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
        int winding = 0;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(j), b = points.get(i);
            double side = (b.longitude - a.longitude) * (p.latitude - a.latitude) - (p.longitude - a.longitude) * (b.latitude - a.latitude);
            if (a.latitude <= p.latitude && b.latitude > p.latitude && side > 0) winding++;
            else if (a.latitude > p.latitude && b.latitude <= p.latitude && side < 0) winding--;
        }
        return winding != 0;
    }
}
