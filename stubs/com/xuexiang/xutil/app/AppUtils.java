// Stand-in for XUtil (com.xuexiang.xutil): AppUtils, the installed version.
package com.xuexiang.xutil.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.xuexiang.xutil.XUtil;

/**
 * Reads the running app's version from its package info.
 */
public final class AppUtils {

    public static int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getAppVersionName() {
        return packageInfo().versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = XUtil.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
