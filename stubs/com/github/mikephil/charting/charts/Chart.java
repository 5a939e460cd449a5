// Stand-in for MPAndroidChart's Chart (com.github.mikephil.charting.charts.Chart): the view base of the charts, with
// the description and legend; the legend is drawn as rows of circles and labels along the bottom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.List;

public abstract class Chart extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float dp;
    final Description description = new Description();
    final Legend legend = new Legend();

    Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    static String format(ValueFormatter formatter, float value) {
        return formatter != null ? formatter.getFormattedValue(value) : new DecimalFormat("###,###,##0.#").format(value);
    }

    boolean drawNoData(Canvas canvas, boolean empty) {
        if (!empty) return false;
        paint.setColor(Color.rgb(247, 189, 51));
        paint.setTextSize(12 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
        return true;
    }

    /** Lays the legend out in rows from the left of the given width and returns its height (0 when disabled). */
    float legendHeight(List<String> labels, float width) {
        return drawLegend(null, labels, null, 0, width);
    }

    /** Draws the legend rows (each form an Integer colour or a Drawable) from top; returns the height used. */
    float drawLegend(Canvas canvas, List<String> labels, List<Object> forms, float top, float width) {
        if (!legend.enabled) return 0;
        paint.setTextSize(legend.textSize * dp);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = legend.formSize * dp, gap = 3 * dp, lineH = Math.max(form, paint.getTextSize()) * 1.2f + legend.yEntrySpace * dp;
        float x = legend.xOffset * dp, y = top + legend.yOffset * dp;
        for (int i = 0; i < labels.size(); i++) {
            float w = form + gap + paint.measureText(labels.get(i));
            if (x > legend.xOffset * dp && x + w > width) {
                x = legend.xOffset * dp;
                y += lineH;
            }
            if (canvas != null) {
                Object f = forms.get(i);
                float cy = y + lineH / 2f;
                if (f instanceof Drawable) {
                    ((Drawable) f).setBounds((int) x, (int) (cy - form / 2), (int) (x + form), (int) (cy + form / 2));
                    ((Drawable) f).draw(canvas);
                } else {
                    paint.setColor((Integer) f);
                    canvas.drawCircle(x + form / 2, cy, form / 2, paint);
                }
                paint.setColor(Color.BLACK);
                canvas.drawText(labels.get(i), x + form + gap, cy + paint.getTextSize() / 3, paint);
            }
            x += w + legend.xEntrySpace * dp;
        }
        return labels.isEmpty() ? 0 : y + lineH - top + legend.yOffset * dp;
    }
}
