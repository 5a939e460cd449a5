// Stand-in for the ID-card scanner library's camera view (the camera is a device): it shows the view finder, keeps
// its settings, and while its preview runs hands each recognised card to its Callback the way the camera would
// (decode), then pauses until restartPreviewAfterDelay restarts it.
package com.bradero.scanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ScannerView extends FrameLayout {
    private Callback callback;
    private boolean previewing;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setShouldAdjustFocusArea(boolean adjust) { }
    public void setSaveBmp(boolean save) { }
    public void setRotateDegree90Recognition(boolean rotate) { }
    public void setEnableIdCard2(boolean enable) { }

    public void setViewFinder(IViewFinder finder) {
        if (finder instanceof View) addView((View) finder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Starts the camera preview (onResume). */
    public void startCamera() {
        previewing = true;
    }

    /** Stops the camera preview (onPause). */
    public void stopCamera() {
        previewing = false;
        removeCallbacks(restart);
    }

    /** Restarts the preview after the given delay in ms. */
    public void restartPreviewAfterDelay(int delayMs) {
        removeCallbacks(restart);
        postDelayed(restart, delayMs);
    }

    private final Runnable restart = () -> previewing = true;

    /** What the camera does when it recognises a card: one result per preview run. */
    public void decode(String text) {
        if (previewing && callback != null) {
            previewing = false;
            callback.onResult(new Result(text));
        }
    }
}
