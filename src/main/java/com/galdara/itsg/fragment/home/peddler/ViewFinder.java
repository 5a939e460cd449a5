/*
 * Draws a scanner overlay that IViewFinder exposes through getFramingRect. It shades everything
 * outside a framing rectangle, marks the rectangle's four corners with L-shaped strokes, and moves
 * a thin bar down inside it. The rectangle is recomputed on each size change, so before the first
 * layout it is null and onDraw draws nothing. The bar animates itself: each draw moves it and
 * schedules another redraw of the frame's interior.
 */
package com.galdara.itsg.fragment.home.peddler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.bradero.scanner.IViewFinder;

public class ViewFinder extends View implements IViewFinder {
    /**
     * Frame width is view width times widthRatio, and frame height is frame width times
     * heightRatio; with 1 and 1.5, a 1080-wide view gets a 1080×1620 frame.
     */
    private float widthRatio = 1;
    private float heightRatio = 1.5f;
    /**
     * A negative value centers the frame on that axis; zero or more is used as a fixed pixel
     * offset.
     */
    private int fixedLeft = -1;
    private int fixedTop = -1;

    private int backgroundColor = 0;
    /**
     * ARGB black with alpha 0x60, about 38% opacity, used for the mask outside the frame.
     */
    private int maskColor = 0x60000000;
    private int cornerColor = 0x00000000;
    private int cornerStrokeWidth = 12;
    private int cornerLength = 72;

    private Paint scanLinePaint;
    private Paint maskPaint;
    private Paint cornerPaint;
    /**
     * Distance in pixels of the bar below frame.top + 10; it grows by 2 on each draw.
     */
    private int scanLineOffset;
    private Rect framingRect;

    public ViewFinder(Context context) {
        super(context);
        setWillNotDraw(false);

        scanLinePaint = new Paint();
        scanLinePaint.setColor(backgroundColor);
        scanLinePaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setColor(maskColor);

        cornerPaint = new Paint();
        cornerPaint.setColor(cornerColor);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(cornerStrokeWidth);
        cornerPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateFramingRect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // framingRect is null until the first onSizeChanged.
        if (getFramingRect() == null) return;
        drawMask(canvas);
        drawCorners(canvas);
        drawScanLine(canvas);
    }

    private void drawScanLine(Canvas canvas) {
        Rect frame = getFramingRect();
        int top = frame.top + 10 + scanLineOffset;
        int left = frame.left + 10;
        int right = frame.right - 10;
        canvas.drawRect(left, top, right, top + 5, scanLinePaint);
        // For a 1620-tall frame the bar resets once the offset passes 1595, so the offset runs 0,
        // 2, … 1596 and then returns to 0.
        if (frame.bottom - frame.top - 25 < scanLineOffset) {
            scanLineOffset = 0;
        } else {
            scanLineOffset += 2;
        }
        // Redraws only the frame interior inset by 10 px, every 20 ms, which gives about 50 bar
        // steps a second.
        postInvalidateDelayed(20, frame.left + 10, frame.top + 10, frame.right - 10, frame.bottom - 10);
    }

    //绘制背景遮罩
    private void drawMask(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect frame = getFramingRect();
        // Four strips (above, left, right and below the frame) cover the view without overlapping,
        // so the mask alpha is applied only once at each pixel.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
    }

    //四个角
    private void drawCorners(Canvas canvas) {
        Rect frame = getFramingRect();
        // One Path is reused, so each drawPath strokes every corner added so far; the first corner
        // is stroked four times.
        Path path = new Path();
        // 左上
        path.moveTo(frame.left, frame.top + cornerLength);
        path.lineTo(frame.left, frame.top);
        path.lineTo(frame.left + cornerLength, frame.top);
        canvas.drawPath(path, cornerPaint);
        // 右上
        path.moveTo(frame.right, frame.top + cornerLength);
        path.lineTo(frame.right, frame.top);
        path.lineTo(frame.right - cornerLength, frame.top);
        canvas.drawPath(path, cornerPaint);
        // 右下
        path.moveTo(frame.right, frame.bottom - cornerLength);
        path.lineTo(frame.right, frame.bottom);
        path.lineTo(frame.right - cornerLength, frame.bottom);
        canvas.drawPath(path, cornerPaint);
        // 左下
        path.moveTo(frame.left, frame.bottom - cornerLength);
        path.lineTo(frame.left, frame.bottom);
        path.lineTo(frame.left + cornerLength, frame.bottom);
        canvas.drawPath(path, cornerPaint);
    }

    //方框大小
    private synchronized void updateFramingRect() {
        Point viewResolution = new Point(getWidth(), getHeight());
        int width = (int) (getWidth() * widthRatio);
        int height = (int) (width * heightRatio);
        final int leftOffset;
        // For example, a 1080×1920 view with the default ratios gets a 1080×1620 frame with left 0
        // and top (1920 − 1620) / 2 = 150; a frame taller than the view gives a negative top.
        if (fixedLeft < 0) leftOffset = (viewResolution.x - width) / 2;
        else leftOffset = fixedLeft;
        final int topOffset;
        if (fixedTop < 0) topOffset = (viewResolution.y - height) / 2;
        else topOffset = fixedTop;
        framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
    }

    @Override
    public Rect getFramingRect() {
        return framingRect;
    }
}
