// Stand-in for UMeng common SDK (com.umeng.commonsdk.UMConfigure): statistics are not sent anywhere here.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;
    private static String appKey;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channel, int deviceType, String pushSecret) {
        appKey = key;
    }
}
