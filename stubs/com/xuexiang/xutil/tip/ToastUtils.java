// Stand-in for XUtil (com.xuexiang.xutil): ToastUtils, shows a short toast.
package com.xuexiang.xutil.tip;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.xuexiang.xutil.XUtil;

public final class ToastUtils {

    public static void toast(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(XUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> toast(msg));
        }
    }
}
