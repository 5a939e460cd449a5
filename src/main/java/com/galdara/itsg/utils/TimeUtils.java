/*
 * Formats dates as text through SimpleDateFormat in the device's default locale; every formatting
 * helper ends in formatDate.
 */
package com.galdara.itsg.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text helpers.
 */
public class TimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /**
     * The current date-time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        // HH is the 24-hour clock, so afternoon hours show as 13 to 23.
        return getNowString(getDateFormat(DEFAULT_PATTERN));
    }

    public static String getNowString(DateFormat format) {
        return formatDate(new Date(), format);
    }

    public static DateFormat getDateFormat(String pattern) {
        // Each call makes a new formatter, so callers never share one; SimpleDateFormat is not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String millis2String(long millis, DateFormat format) {
        return formatDate(new Date(millis), format);
    }

    public static String formatDate(Date date, DateFormat format) {
        return format.format(date);
    }
}
