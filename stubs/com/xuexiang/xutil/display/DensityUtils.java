// Stand-in for XUtil (com.xuexiang.xutil): DensityUtils. a(float) is dp2px.
package com.xuexiang.xutil.display;

import com.xuexiang.xutil.XUtil;

public final class DensityUtils {

    public static int a(float dpValue) {
        return (int) (dpValue * XUtil.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
