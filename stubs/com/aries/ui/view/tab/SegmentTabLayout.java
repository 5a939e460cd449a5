// Stand-in for the tab-layout library's SegmentTabLayout (com.aries.ui.view.tab.SegmentTabLayout): a segmented row of
// title tabs with the current one filled.
package com.aries.ui.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.tab.listener.OnTabSelectListener;

public class SegmentTabLayout extends LinearLayout {
    private final TabStyle style;
    private OnTabSelectListener listener;
    private int current;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        style = new TabStyle(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) getResources().getDisplayMetrics().density, style.indicatorColor);
        setBackground(frame);
    }

    /** setTabData */
    public void a(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = style.text(getContext(), titles[i]);
            int position = i;
            tab.setOnClickListener(v -> {
                if (current != position) {
                    a(position);
                    if (listener != null) listener.d(position);
                } else if (listener != null) {
                    listener.b(position);
                }
            });
            addView(tab, new LayoutParams(0, -1, 1));
        }
        a(current);
    }

    /** setOnTabSelectListener */
    public void a(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** setCurrentTab */
    public void a(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setBackgroundColor(i == position ? style.indicatorColor : Color.TRANSPARENT);
            tab.setTextColor(i == position ? Color.WHITE : style.indicatorColor);
        }
    }
}
