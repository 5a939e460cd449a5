// Stand-in for the tab-layout library's SegmentTabLayout (com.aries.ui.view.tab.SegmentTabLayout): a segmented row of
// title tabs with the current one filled.
package com.aries.ui.view.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SegmentTabLayout extends TabRow {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) getResources().getDisplayMetrics().density, style.indicatorColor);
        setBackground(frame);
    }

    /**
     * An empty title array leaves an empty row here, whereas the library throws
     * IllegalStateException for null or empty titles.
     */
    public void setTabData(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            addTab(style.text(getContext(), titles[i]), i);
        }
        setCurrentTab(current);
    }

    @Override
    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setBackgroundColor(i == position ? style.indicatorColor : Color.TRANSPARENT);
            tab.setTextColor(i == position ? Color.WHITE : style.indicatorColor);
        }
    }
}
