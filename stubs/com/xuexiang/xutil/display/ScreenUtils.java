// Stand-in for XUtil (com.xuexiang.xutil): ScreenUtils. Sizes in pixels.
package com.xuexiang.xutil.display;

import com.xuexiang.xutil.XUtil;

public final class ScreenUtils {

    public static int getScreenHeight() {
        return XUtil.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return XUtil.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
