// Part of the stand-in for the tab-layout library (com.aries.ui.view.tab): the row both tab layouts share, where a
// tap on another tab selects it and a tap on the current one reports it reselected.
package com.aries.ui.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.aries.ui.view.tab.listener.OnTabSelectListener;

public abstract class TabRow extends LinearLayout {
    final TabStyle style;
    private OnTabSelectListener listener;
    int current;

    TabRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        style = new TabStyle(context, attrs);
        setOrientation(HORIZONTAL);
    }

    void addTab(View tab, int position) {
        tab.setOnClickListener(v -> {
            if (current != position) {
                setCurrentTab(position);
                if (listener != null) listener.onTabSelect(position);
            } else if (listener != null) {
                listener.onTabReselect(position);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public abstract void setCurrentTab(int position);
}
