// Stand-in for XUtil (com.xuexiang.xutil): RegexUtils.
package com.xuexiang.xutil.common;

public final class RegexUtils {

    private static final String REGEX_ID_CARD18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([012]\\d)|3[01])\\d{3}[0-9Xx]$";

    public static boolean isIDCard18(String input) {
        return input != null && input.matches(REGEX_ID_CARD18);
    }
}
