// Stand-in for XUtil (com.xuexiang.xutil): DateUtils. The field a is the "yyyy-MM-dd HH:mm:ss" format,
// a(Date, DateFormat) is date2String.
package com.xuexiang.xutil.data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    public static final ThreadLocal<DateFormat> a = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));

    public static String a(Date date, DateFormat format) {
        return format.format(date);
    }
}
