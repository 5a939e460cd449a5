// Stand-in for the calendar library's month view (com.haibin.calendarview.CalendarView): draws one month as a
// grid, swipes between months, and selects single days or several days (multi mode when a multi-select
// listener is set or the layout says select_mode="multi_mode"; max_multi_select_size limits it).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends View {
    private static final String WEEK = "日一二三四五六";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private final Calendar today;
    private final int accent;
    private int shownYear, shownMonth;
    private int minKey = 19000101, maxKey = 20991231;
    private boolean multi;
    private int maxMultiSize = -1;
    private Calendar selected;
    private final List<Calendar> multiSelected = new ArrayList<>();
    private OnCalendarSelectListener selectListener;
    private OnCalendarMultiSelectListener multiListener;
    private OnCalendarInterceptListener interceptListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;
    private float downX;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.year;
        shownMonth = today.month;
        TypedValue value = new TypedValue();
        accent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                ? value.data : 0xFF2574D9;
        // Only these two attributes are read, by their plain names, and the library's other
        // calendar attributes, such as its colours, have no effect here.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("max_multi_select_size".equals(attrs.getAttributeName(i))) maxMultiSize = attrs.getAttributeIntValue(i, -1);
            if ("select_mode".equals(attrs.getAttributeName(i))) multi = "multi_mode".equals(attrs.getAttributeValue(i)) || "2".equals(attrs.getAttributeValue(i));
        }
    }

    public int getCurYear() {
        return today.year;
    }

    public int getCurMonth() {
        return today.month;
    }

    public int getCurDay() {
        return today.day;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = minYear * 10000 + minMonth * 100 + minDay;
        maxKey = maxYear * 10000 + maxMonth * 100 + maxDay;
        invalidate();
    }

    /** Registering reports the current selection (today at first) with isClick false, as the library does. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && !multi && inRange(selected)) listener.onCalendarSelect(selected, false);
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        multiListener = listener;
        // Setting this listener turns on multi mode here, while in the library the mode comes only
        // from select_mode or the mode setters such as setSelectMultiMode.
        multi = true;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        invalidate();
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void clearMultiSelect() {
        multiSelected.clear();
        invalidate();
    }

    /** Shows today's month and, in single mode, selects today. */
    public void scrollToCurrent() {
        showMonth(today.year, today.month);
        if (!multi && inRange(today)) {
            selected = today;
            if (selectListener != null) selectListener.onCalendarSelect(today, false);
        }
        invalidate();
    }

    private boolean inRange(Calendar c) {
        return c.key() >= minKey && c.key() <= maxKey;
    }

    private void showMonth(int year, int month) {
        if (year * 100 + month < minKey / 100 || year * 100 + month > maxKey / 100) return;
        int oldYear = shownYear;
        shownYear = year;
        shownMonth = month;
        if (year != oldYear && yearListener != null) yearListener.onYearChange(year);
        if (monthListener != null) monthListener.onMonthChange(year, month);
        invalidate();
    }

    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (44 * 7 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One view draws a fixed grid of seven rows, the first being the week header that always
        // starts on Sunday, while the library draws the week bar and the months as separate child
        // views and lets the week start on another day.
        float cw = getWidth() / 7f, ch = getHeight() / 7f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * dp);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) canvas.drawText(String.valueOf(WEEK.charAt(i)), cw * (i + .5f), ch * .6f, paint);
        int first = firstWeekday();
        for (int d = 1; d <= daysInMonth(); d++) {
            int cell = first + d - 1;
            float x = cw * (cell % 7 + .5f), y = ch * (cell / 7 + 1.5f);
            Calendar c = new Calendar(shownYear, shownMonth, d);
            boolean chosen = multi ? indexOf(c) >= 0 : selected != null && selected.key() == c.key();
            if (chosen) {
                paint.setColor(accent);
                canvas.drawCircle(x, y, Math.min(cw, ch) * .42f, paint);
            }
            boolean enabled = inRange(c) && (interceptListener == null || !interceptListener.onCalendarIntercept(c));
            paint.setColor(chosen ? Color.WHITE : !enabled ? Color.LTGRAY : c.key() == today.key() ? accent : 0xFF333333);
            canvas.drawText(String.valueOf(d), x, y + 5 * dp, paint);
        }
    }

    private int indexOf(Calendar c) {
        for (int i = 0; i < multiSelected.size(); i++) if (multiSelected.get(i).key() == c.key()) return i;
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getX();
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float dx = event.getX() - downX;
        // A swipe longer than a quarter of the width jumps straight to the next or previous month,
        // while the library pages between months with an animated ViewPager.
        if (Math.abs(dx) > getWidth() / 4f) {
            int m = shownYear * 12 + shownMonth - 1 + (dx < 0 ? 1 : -1);
            showMonth(m / 12, m % 12 + 1);
        } else {
            int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
            int d = row * 7 + (int) (event.getX() / (getWidth() / 7f)) - firstWeekday() + 1;
            if (row >= 0 && d >= 1 && d <= daysInMonth()) click(new Calendar(shownYear, shownMonth, d));
        }
        return true;
    }

    private void click(Calendar c) {
        // As in the library, an intercepted day reports its click before the range is checked.
        if (interceptListener != null && interceptListener.onCalendarIntercept(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        if (!inRange(c)) {
            if (multi && multiListener != null) multiListener.onCalendarMultiSelectOutOfRange(c);
            if (!multi && selectListener != null) selectListener.onCalendarOutOfRange(c);
            return;
        }
        if (!multi) {
            selected = c;
            if (selectListener != null) selectListener.onCalendarSelect(c, true);
        } else if (indexOf(c) >= 0) {
            multiSelected.remove(indexOf(c));
            if (multiListener != null) multiListener.onCalendarMultiSelect(c, multiSelected.size(), maxMultiSize);
        } else if (maxMultiSize > 0 && multiSelected.size() >= maxMultiSize) {
            if (multiListener != null) multiListener.onMultiSelectOutOfSize(c, maxMultiSize);
        } else {
            multiSelected.add(c);
            if (multiListener != null) multiListener.onCalendarMultiSelect(c, multiSelected.size(), maxMultiSize);
        }
        invalidate();
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnCalendarInterceptListener {
        /** True makes the day unselectable. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }
}
