// Stand-in for XUtil (com.xuexiang.xutil): ScreenUtils. a() is getScreenHeight, b() getScreenWidth (pixels).
package com.xuexiang.xutil.display;

import com.xuexiang.xutil.XUtil;

public final class ScreenUtils {

    public static int a() {
        return XUtil.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int b() {
        return XUtil.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
