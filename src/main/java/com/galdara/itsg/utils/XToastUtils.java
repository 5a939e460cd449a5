/*
 * Shows a short toast on the context that XUI keeps, so no activity is needed; XUI must be
 * initialised before the first call.
 */
package com.galdara.itsg.utils;

import android.widget.Toast;

import com.xuexiang.xui.XUI;

/**
 * Short toasts on the application context.
 */
public final class XToastUtils {

    private XToastUtils() {
    }

    public static void toast(String message) {
        Toast.makeText(XUI.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
