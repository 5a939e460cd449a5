// Stand-in for XUI (com.xuexiang.xui): CircleProgressView, a ring that animates from 0 to its progress (0-100).
package com.xuexiang.xui.widget.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.xuexiang.xui.utils.DensityUtils;

/**
 * Draws a grey track ring and an arc in the theme's colorPrimary (blue when unresolved) that
 * starts at the top and sweeps 3.6 degrees per progress point; setProgress shows the value at
 * once, and the animation replays from 0 to it over a fixed 1500 ms.
 */
public class CircleProgressView extends View {

    public interface CircleProgressUpdateListener {
        void onCircleProgressStart(View view);

        void onCircleProgressUpdate(View view, float progress);

        void onCircleProgressFinished(View view);
    }

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;
    private float mCurrent;
    private ValueAnimator mAnimator;
    private boolean mStopped;
    private CircleProgressUpdateListener mListener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = DensityUtils.dp2px(context, 6);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0xFFEEEEEE);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        TypedValue value = new TypedValue();
        mProgressPaint.setColor(context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true) ? value.data : Color.BLUE);
    }

    /** The value the ring animates to, 0 to 100. */
    public void setProgress(int progress) {
        mProgress = progress;
        mCurrent = progress;
        invalidate();
    }

    public void setProgressViewUpdateListener(CircleProgressUpdateListener listener) {
        mListener = listener;
    }

    /** Ignored while an animation is running. */
    public void startProgressAnimation() {
        if (mAnimator != null && mAnimator.isStarted()) {
            return;
        }
        mStopped = false;
        mAnimator = ValueAnimator.ofFloat(0, mProgress);
        mAnimator.setDuration(1500);
        mAnimator.addUpdateListener(animation -> {
            mCurrent = (float) animation.getAnimatedValue();
            invalidate();
            if (mListener != null) {
                mListener.onCircleProgressUpdate(this, mCurrent);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mListener != null) {
                    mListener.onCircleProgressStart(CircleProgressView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null && !mStopped) {
                    mListener.onCircleProgressFinished(CircleProgressView.this);
                }
            }
        });
        mAnimator.start();
    }

    /** The ring stays where it is and no finished call follows. */
    public void stopProgressAnimation() {
        mStopped = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mTrackPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        canvas.drawArc(mOval, -90, 360 * mCurrent / 100f, false, mProgressPaint);
    }
}
