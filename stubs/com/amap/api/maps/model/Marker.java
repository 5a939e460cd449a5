// Stand-in for AMap's Marker: a point drawn by the stand-in MapView.
package com.amap.api.maps.model;

public class Marker {
    public final LatLng position;
    public final BitmapDescriptor icon;
    public boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }
}
