// Stand-in for AMap's MapView (a map renderer): draws its polygons, routes and markers plainly around the camera
// target on a grey ground, with no tiles.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(232, 232, 226));
    }

    public AMap getMap() { return map; }

    /**
     * These lifecycle calls do nothing here, whereas AMap's MapView needs onCreate and the rest
     * forwarded to it; this view draws without them.
     */
    public void onCreate(Bundle state) { }
    public void onResume() { }
    public void onPause() { }
    public void onSaveInstanceState(Bundle state) { }
    public void onDestroy() { }

    private float x(LatLng p) {
        return (float) (getWidth() / 2f + (p.longitude - map.target.longitude) * scale());
    }

    private float y(LatLng p) {
        return (float) (getHeight() / 2f - (p.latitude - map.target.latitude) * scale());
    }

    private double scale() {
        // 256 px per 360 degrees at zoom 0, doubling with each zoom step.
        return 256 * Math.pow(2, map.zoom) / 360 * getResources().getDisplayMetrics().density;
    }

    private Path path(List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) path.moveTo(x(points.get(i)), y(points.get(i)));
            else path.lineTo(x(points.get(i)), y(points.get(i)));
        }
        if (close) path.close();
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Polygon polygon : map.polygons) {
            if (!polygon.visible) continue;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.fillColor);
            canvas.drawPath(path(polygon.points, true), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.strokeWidth);
            paint.setColor(polygon.strokeColor);
            canvas.drawPath(path(polygon.points, true), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines) {
            paint.setStrokeWidth(line.width);
            paint.setColor(line.color);
            canvas.drawPath(path(line.points, false), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            if (marker.position == null) continue;
            // Each marker is a circle in its icon's hue: resource icons and info windows are not
            // drawn, unlike AMap.
            paint.setColor(Color.HSVToColor(new float[]{marker.icon.hue, 0.9f, 0.9f}));
            canvas.drawCircle(x(marker.position), y(marker.position), 12 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
