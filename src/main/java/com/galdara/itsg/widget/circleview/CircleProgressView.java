package com.galdara.itsg.widget.circleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filling the view: a light track and, over it, an arc in the ring's colour for the
 * progress (0-100), starting at the top and running clockwise. The data center stacks three of
 * them in one frame: each ring lies inside the one before, inset by its place (0 outside, 1 middle,
 * 2 inner) times 1.5 ring widths, so that all three show.
 */
public abstract class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int color;
    private final int place;
    private float progress;

    CircleProgressView(Context context, AttributeSet attrs, int color, int place) {
        super(context, attrs);
        this.color = color;
        this.place = place;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    /**
     * Animates the ring from empty to the given percent over the given milliseconds.
     */
    public void animateProgress(int percent, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, percent);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight()) - place * 3 * paint.getStrokeWidth();
        oval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        paint.setColor(0xFFEEEEEE);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(color);
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
