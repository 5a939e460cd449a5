// Stand-in for XUtil (com.xuexiang.xutil): ResUtils, the application's resources.
package com.xuexiang.xutil.resource;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.xuexiang.xutil.XUtil;

public final class ResUtils {

    public static int getColor(int resId) {
        return ContextCompat.getColor(XUtil.getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(XUtil.getContext(), resId);
    }

    public static String[] getStringArray(int resId) {
        return XUtil.getContext().getResources().getStringArray(resId);
    }
}
