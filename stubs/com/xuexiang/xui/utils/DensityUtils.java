// Stand-in for XUI (com.xuexiang.xui): DensityUtils, dp to px conversion.
package com.xuexiang.xui.utils;

import android.content.Context;

import com.xuexiang.xui.XUI;

public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dp2px(XUI.getContext(), dpValue);
    }
}
