// Stand-in for XUtil (com.xuexiang.xutil): StringUtils.
package com.xuexiang.xutil.common;

public final class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
