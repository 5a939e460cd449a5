/*
 * Starts UMeng statistics on the application for a phone-type device with a fixed key and the
 * "default" channel, turning SDK logging on only in debug builds.
 */
package com.galdara.itsg.utils.sdkinit;

import android.app.Application;

import com.galdara.itsg.BuildConfig;
import com.umeng.commonsdk.UMConfigure;

/**
 * UMeng statistics initialisation.
 */
public final class UMengInit {

    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String CHANNEL = "default";

    public static void init(Application application) {
        UMConfigure.setLogEnabled(BuildConfig.DEBUG);
        UMConfigure.init(application, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
