// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts.BarChart): draws the bars of its data
// with value texts, x labels from the x axis formatter, the left axis and the legend; a zoomed chart
// (ViewPortHandler) scrolls sideways by dragging.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis keeps its settings but is never drawn, whereas MPAndroidChart draws a right
     * axis unless it is disabled.
     */
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private BarData data;
    private boolean drawValueAboveBar = true;
    private int maxVisibleValueCount = 100;
    private float scroll, lastX;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * This setter, like setDrawGridBackground, setPinchZoom and setFitBars below, ignores its
     * argument. In MPAndroidChart these draw bar shadows, fill the grid background, zoom both axes
     * together and fit the bars.
     */
    public void setDrawBarShadow(boolean draw) {
    }

    public void setDrawGridBackground(boolean draw) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean above) {
        drawValueAboveBar = above;
    }

    public void setFitBars(boolean fit) {
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** The bars are drawn at full height straight away. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<BarEntry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        List<Object> forms = new ArrayList<>();
        if (data != null) {
            for (IBarDataSet s : data.dataSets) {
                BarDataSet set = (BarDataSet) s;
                entries.addAll(set.values);
                labels.add(set.label);
                forms.add(set.fills != null && !set.fills.isEmpty() ? set.fills.get(0).drawable : set.colors[0]);
            }
        }
        if (drawNoData(canvas, entries.isEmpty())) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0, minY = 0;
        for (BarEntry e : entries) {
            minX = Math.min(minX, e.x);
            maxX = Math.max(maxX, e.x);
            maxY = Math.max(maxY, e.y);
            minY = Math.min(minY, e.y);
        }
        if (axisLeft.axisMinimum != null) minY = axisLeft.axisMinimum;
        maxY += (maxY - minY) * axisLeft.spaceTop / 100f;
        if (maxY <= minY) maxY = minY + 1;
        // Half a bar width of padding is always added at both ends here, where MPAndroidChart adds
        // it only after setFitBars(true).
        float x0 = minX - data.barWidth / 2, x1 = maxX + data.barWidth / 2;

        float legendH = legendHeight(labels, getWidth());
        paint.setTextSize(xAxis.textSize * dp);
        float xLabelW = 0;
        for (BarEntry e : entries) xLabelW = Math.max(xLabelW, paint.measureText(format(xAxis.valueFormatter, e.x)));
        double rad = Math.toRadians(Math.abs(xAxis.labelRotation));
        float xLabelH = xAxis.enabled && xAxis.drawLabels ? (float) (xLabelW * Math.sin(rad) + paint.getTextSize() * Math.cos(rad)) + 4 * dp : 0;
        boolean yLabels = axisLeft.enabled && axisLeft.drawLabels;
        int n = Math.max(2, axisLeft.labelCount);
        paint.setTextSize(axisLeft.textSize * dp);
        float yLabelW = yLabels ? paint.measureText(format(null, maxY)) + 6 * dp : 0;

        float left = 5 * dp + yLabelW, top = 15 * dp, right = getWidth() - 5 * dp, bottom = getHeight() - legendH - xLabelH - 5 * dp;
        float contentW = (right - left) * viewPortHandler.scaleX;
        scroll = Math.max(0, Math.min(scroll, contentW - (right - left)));
        float unit = contentW / (x1 - x0), yUnit = (bottom - top) / (maxY - minY);
        float base = left - scroll - x0 * unit;

        paint.setStrokeWidth(dp);
        for (int i = 0; i < n; i++) {
            float v = minY + (maxY - minY) * i / (n - 1);
            if (axisLeft.granularity > 0) v = Math.round(v / axisLeft.granularity) * axisLeft.granularity;
            float y = bottom - (v - minY) * yUnit;
            paint.setColor(Color.LTGRAY);
            if (axisLeft.enabled && axisLeft.drawGridLines) canvas.drawLine(left, y, right, y, paint);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            if (yLabels) canvas.drawText(format(null, v), left - 3 * dp, y + paint.getTextSize() / 3, paint);
        }
        paint.setColor(Color.GRAY);
        if (axisLeft.enabled && axisLeft.drawAxisLine) canvas.drawLine(left, top, left, bottom, paint);
        if (xAxis.enabled && xAxis.drawAxisLine) canvas.drawLine(left, bottom, right, bottom, paint);

        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        float zeroY = bottom - (Math.max(0, minY) - minY) * yUnit;
        for (IBarDataSet s : data.dataSets) {
            BarDataSet set = (BarDataSet) s;
            // Value texts are shown per data set while that set has fewer entries than
            // maxVisibleValueCount. MPAndroidChart compares the chart's total entry count against
            // that limit times the zoom scale.
            boolean values = set.drawValues && set.values.size() < maxVisibleValueCount;
            for (int i = 0; i < set.values.size(); i++) {
                BarEntry e = set.values.get(i);
                float cx = base + e.x * unit, half = data.barWidth * unit / 2, y = bottom - (e.y - minY) * yUnit;
                if (set.fills != null && !set.fills.isEmpty()) {
                    set.fills.get(i % set.fills.size()).drawable.setBounds((int) (cx - half), (int) Math.min(y, zeroY), (int) (cx + half), (int) Math.max(y, zeroY));
                    set.fills.get(i % set.fills.size()).drawable.draw(canvas);
                } else {
                    paint.setColor(set.colors[i % set.colors.length]);
                    canvas.drawRect(cx - half, Math.min(y, zeroY), cx + half, Math.max(y, zeroY), paint);
                }
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize((set.valueTextSize != null ? set.valueTextSize : data.valueTextSize) * dp);
                if (values) canvas.drawText(format(data.valueFormatter, e.y), cx, drawValueAboveBar ? y - 3 * dp : y + paint.getTextSize(), paint);
                if (xLabelH > 0 && s == data.dataSets.get(0)) {
                    paint.setTextSize(xAxis.textSize * dp);
                    canvas.save();
                    canvas.translate(cx, bottom + paint.getTextSize() + 2 * dp);
                    canvas.rotate(xAxis.labelRotation);
                    paint.setTextAlign(xAxis.labelRotation < 0 ? Paint.Align.RIGHT : xAxis.labelRotation > 0 ? Paint.Align.LEFT : Paint.Align.CENTER);
                    canvas.drawText(format(xAxis.valueFormatter, e.x), 0, 0, paint);
                    canvas.restore();
                }
            }
        }
        canvas.restore();
        drawLegend(canvas, labels, forms, getHeight() - legendH, getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The only gesture here is a sideways drag on a zoomed chart. Taps select nothing, and
        // there is no pinch or double-tap zoom as there is in MPAndroidChart.
        if (viewPortHandler.scaleX <= 1f) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            scroll -= event.getX() - lastX;
            invalidate();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        lastX = event.getX();
        return true;
    }
}
