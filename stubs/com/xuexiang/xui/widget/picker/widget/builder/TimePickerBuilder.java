// Stand-in for XUI (com.xuexiang.xui): TimePickerBuilder, configures a date picker dialog.
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;
import android.view.View;

import com.xuexiang.xui.widget.picker.widget.TimePickerView;

import java.util.Date;

public class TimePickerBuilder {

    /** Called with the picked date when the dialog is confirmed. */
    public interface OnTimeSelectListener {
        void onTimeSelected(Date date, View v);
    }

    /** Called with the date shown each time the user changes it. */
    public interface OnTimeSelectChangeListener {
        void onTimeSelectChanged(Date date);
    }

    private final Context mContext;
    private final OnTimeSelectListener mSelectListener;
    private OnTimeSelectChangeListener mChangeListener;
    private String mTitle;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mSelectListener = listener;
    }

    public TimePickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        mChangeListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mTitle, mSelectListener, mChangeListener);
    }
}
