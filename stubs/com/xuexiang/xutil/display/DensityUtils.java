// Stand-in for XUtil (com.xuexiang.xutil): DensityUtils.
package com.xuexiang.xutil.display;

import com.xuexiang.xutil.XUtil;

public final class DensityUtils {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * XUtil.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
