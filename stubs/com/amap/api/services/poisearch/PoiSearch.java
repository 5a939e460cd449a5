// Stand-in for AMap's POI search (an outside server): searches the small POI data file stubs/amap-pois.tsv
// (name, latitude, longitude per line) by keyword within the bound's radius, nearest first, and reports the page
// to the listener on the main thread with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;

public class PoiSearch {
    static String dataFile = System.getProperty("itsg.poiFile", "stubs/amap-pois.tsv");
    private final Query query;
    private OnPoiSearchListener listener;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }
    public void setBound(SearchBound bound) { this.bound = bound; }

    /**
     * Unlike AMap, the file is read on the calling thread; only the result is posted, and a
     * missing file still reports code 1000.
     */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(dataFile).toPath(), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                if (f.length < 3 || !f[0].contains(query.keyword)) continue;
                PoiItem item = new PoiItem(f[0], new LatLonPoint(Double.parseDouble(f[1]), Double.parseDouble(f[2])));
                if (bound == null || distance(bound.center, item.getLatLonPoint()) <= bound.radius) found.add(item);
            }
        } catch (Exception e) {
            // No data file: nothing found.
        }
        if (bound != null) found.sort(Comparator.comparingDouble(p -> distance(bound.center, p.getLatLonPoint())));
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, 1000);
        });
    }

    /** Metres between two points (haversine). */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public static class Query {
        final String keyword;
        int pageSize = 20, pageNum; // pages count from 0

        /**
         * type and city are ignored; only the keyword filters, as a substring of the name.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /**
         * isDistanceSort is ignored: results within a bound are always sorted nearest first.
         */
        public SearchBound(LatLonPoint center, int radius, boolean isDistanceSort) {
            this.center = center;
            this.radius = radius;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
