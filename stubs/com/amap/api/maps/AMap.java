// Stand-in for AMap's map controller: keeps the overlays and the camera that the stand-in MapView draws.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public LatLng target = new LatLng(39.9087, 116.3975);
    public float zoom = 10;
    private final UiSettings uiSettings = new UiSettings();
    private final MapView view;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        view.invalidate();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom >= 0) zoom = update.zoom;
        view.invalidate();
    }

    /**
     * Moves the camera at once with no animation, unlike AMap, which animates the change.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
        view.invalidate();
    }
}
