// Stand-in for XRouter (com.xuexiang.xrouter): XRLog, the router's log.
package com.xuexiang.xrouter.logs;

import android.util.Log;

public class XRLog {

    public static void e(String msg) {
        Log.e("XRouter", msg);
    }
}
