// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts.PieChart): draws the slices of its data
// with their value texts (percentages when asked), an optional hole and the legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart {
    private PieData data;
    private boolean usePercentValues, drawHole = true, drawEntryLabels = true;
    private int holeColor = Color.WHITE, transparentCircleColor = Color.WHITE, transparentCircleAlpha = 100, entryLabelColor = Color.WHITE;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f, entryLabelTextSize = 13f;
    private final float[] extraOffsets = new float[4];

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /**
     * Ignored here, while the library uses this coefficient to slow the pie as it spins on after a
     * fling.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /**
     * Ignored, and the stub never draws centre text, while the library can draw it inside the
     * hole.
     */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * Ignored, and the pie never turns on touch here, while the library turns it by touch by
     * default.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    /**
     * Ignored, and a tap never highlights a slice here, unlike the library.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /** The slices are drawn whole straight away. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PieDataSet set = data == null ? null : data.dataSet;
        if (drawNoData(canvas, set == null || set.values.isEmpty())) return;
        List<String> labels = new ArrayList<>();
        List<Object> forms = new ArrayList<>();
        float total = 0;
        for (int i = 0; i < set.values.size(); i++) {
            total += set.values.get(i).value;
            labels.add(set.values.get(i).label);
            forms.add(set.colors.get(i % set.colors.size()));
        }
        float legendH = legendHeight(labels, getWidth());
        float l = extraOffsets[0] * dp, t = extraOffsets[1] * dp, r = getWidth() - extraOffsets[2] * dp, b = getHeight() - extraOffsets[3] * dp - legendH;
        float radius = Math.max(0, Math.min(r - l, b - t) / 2 - set.selectionShift * dp), cx = (l + r) / 2, cy = (t + b) / 2;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = rotationAngle;
        for (int i = 0; i < set.values.size(); i++) {
            PieEntry e = set.values.get(i);
            float sweep = total == 0 ? 0 : e.value / total * 360f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.colors.get(i % set.colors.size()));
            canvas.drawArc(oval, angle, sweep, true, paint);
            // The spacing is a white stroke along each slice's edges, while the library leaves a
            // real gap that shows what lies behind.
            if (set.sliceSpace > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(set.sliceSpace * dp);
                paint.setColor(Color.WHITE);
                canvas.drawArc(oval, angle, sweep, true, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            angle += sweep;
        }
        if (drawHole && transparentCircleRadius > holeRadius) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        }
        if (drawHole && holeRadius > 0) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        angle = rotationAngle;
        paint.setTextAlign(Paint.Align.CENTER);
        float textR = drawHole && holeRadius > 0 ? radius * (1 + holeRadius / 100f) / 2 : radius * .6f;
        for (int i = 0; i < set.values.size(); i++) {
            PieEntry e = set.values.get(i);
            float sweep = total == 0 ? 0 : e.value / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            float x = cx + (float) (textR * Math.cos(mid)), y = cy + (float) (textR * Math.sin(mid));
            paint.setColor(data.valueTextColor);
            paint.setTextSize(data.valueTextSize * dp);
            canvas.drawText(format(data.valueFormatter, usePercentValues && total != 0 ? e.value / total * 100f : e.value), x, y, paint);
            if (drawEntryLabels) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize * dp);
                canvas.drawText(e.label, x, y + paint.getTextSize() * 1.2f, paint);
            }
            angle += sweep;
        }
        drawLegend(canvas, labels, forms, getHeight() - legendH, getWidth());
    }
}
