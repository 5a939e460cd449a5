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

    /** getColor */
    public static int b(int resId) {
        return getColor(resId);
    }

    /** getDimens */
    public static float d(int resId) {
        return res().getDimension(resId);
    }

    /** getStringArray */
    public static String[] h(int resId) {
        return res().getStringArray(resId);
    }
}
