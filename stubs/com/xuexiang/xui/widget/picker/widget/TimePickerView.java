// Stand-in for XUI (com.xuexiang.xui): TimePickerView, a year-month-day picker dialog that keeps its state between showings.
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final AlertDialog mDialog;

    public TimePickerView(Context context, String title, final TimePickerBuilder.OnTimeSelectListener selectListener,
                          final TimePickerBuilder.OnTimeSelectChangeListener changeListener) {
        final DatePicker picker = new DatePicker(context);
        Calendar now = Calendar.getInstance();
        picker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), (view, year, month, day) -> {
            if (changeListener != null) {
                changeListener.onTimeSelectChanged(dateOf(view));
            }
        });
        mDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton("确定", (dialog, which) -> selectListener.onTimeSelected(dateOf(picker), picker))
                .setNegativeButton("取消", null)
                .create();
    }

    /** The picked day at the current time of day, as the wheel picker keeps the unshown hour, minute and second. */
    private static Date dateOf(DatePicker picker) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return calendar.getTime();
    }

    public void show() {
        mDialog.show();
    }
}
