// Stand-in for XRouter (com.xuexiang.xrouter): XRLog, the router's log. c(String) is e(String).
package com.xuexiang.xrouter.logs;

import android.util.Log;

public class XRLog {

    public static void c(String msg) {
        Log.e("XRouter", msg);
    }
}
