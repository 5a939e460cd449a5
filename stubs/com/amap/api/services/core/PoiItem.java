// Stand-in for AMap search's PoiItem: a named place.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final LatLonPoint point;

    public PoiItem(String title, LatLonPoint point) {
        this.title = title;
        this.point = point;
    }

    public String getTitle() { return title; }
    public LatLonPoint getLatLonPoint() { return point; }
}
