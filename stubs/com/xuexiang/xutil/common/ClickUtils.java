// Stand-in for XUtil (com.xuexiang.xutil): ClickUtils, exit after a second back press within the interval.
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {

    private static boolean sPressed;
    private static long sLastPress;

    public static void exitBy2Click(long intervalMillis, OnClick2ExitListener listener) {
        long now = SystemClock.uptimeMillis();
        if (sPressed && now - sLastPress < intervalMillis) {
            sPressed = false;
            listener.onExit();
        } else {
            sPressed = true;
            sLastPress = now;
            listener.onRetry();
        }
    }

    public interface OnClick2ExitListener {

        /** The first press: ask for a second one. */
        void onRetry();

        /** The second press within the interval. */
        void onExit();
    }
}
