// Stand-in for XUtil (com.xuexiang.xutil): StringUtils. a(String) is isEmpty.
package com.xuexiang.xutil.common;

public final class StringUtils {

    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }
}
