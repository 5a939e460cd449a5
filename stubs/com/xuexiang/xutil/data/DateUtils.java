// Stand-in for XUtil (com.xuexiang.xutil): DateUtils.
package com.xuexiang.xutil.data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    public static final ThreadLocal<DateFormat> yyyyMMddHHmmss = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
