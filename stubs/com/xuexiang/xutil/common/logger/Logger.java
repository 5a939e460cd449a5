// Stand-in for XUtil (com.xuexiang.xutil): Logger.
package com.xuexiang.xutil.common.logger;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Logger";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
