// Stand-in for the calendar library's day model (com.haibin.calendarview.Calendar): one date, with its lunar day text.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

public class Calendar {
    private static final String MONTHS = "正二三四五六七八九十冬腊";
    private static final String DIGITS = "一二三四五六七八九十";
    private static final String[] TENS = {"初", "十", "廿", "三"};
    final int year, month, day;

    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The lunar day, e.g. "初八"; the first day of a lunar month gives the month name, e.g. "二月". */
    public String getLunar() {
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(getTimeInMillis());
        int d = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (d == 1) return MONTHS.charAt(lunar.get(ChineseCalendar.MONTH)) + "月";
        if (d % 10 == 0) return d == 10 ? "初十" : DIGITS.charAt(d / 10 - 1) + "十";
        return TENS[(d - 1) / 10] + DIGITS.charAt((d - 1) % 10);
    }

    /** As in the library, the date at the current time of day. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }
}
