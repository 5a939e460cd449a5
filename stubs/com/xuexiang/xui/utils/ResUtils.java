// Stand-in for XUI (com.xuexiang.xui): ResUtils, resource getters on the application context.
package com.xuexiang.xui.utils;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.xuexiang.xui.XUI;

public class ResUtils {

    private static Resources res() {
        return XUI.getContext().getResources();
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(XUI.getContext(), resId);
    }

    public static float getDimens(int resId) {
        return res().getDimension(resId);
    }

    public static String[] getStringArray(int resId) {
        return res().getStringArray(resId);
    }
}
