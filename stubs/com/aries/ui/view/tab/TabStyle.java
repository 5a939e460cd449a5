// Part of the stand-in for the tab-layout library (com.aries.ui.view.tab): tab colours, read by attribute name
// (tl_textSelectColor, tl_textUnselectColor, tl_indicator_color) from the layout, with plain defaults.
package com.aries.ui.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

class TabStyle {
    final int selectColor, unselectColor, indicatorColor;

    TabStyle(Context context, AttributeSet attrs) {
        selectColor = color(context, attrs, "tl_textSelectColor", 0xFF2574D9);
        unselectColor = color(context, attrs, "tl_textUnselectColor", 0xFF666666);
        indicatorColor = color(context, attrs, "tl_indicator_color", selectColor);
    }

    private static int color(Context context, AttributeSet attrs, String name, int def) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) continue;
            int res = attrs.getAttributeResourceValue(i, 0);
            return res != 0 ? context.getResources().getColor(res, null) : attrs.getAttributeIntValue(i, def);
        }
        return def;
    }

    /**
     * Every title is plain 14sp text here; tl_textsize, tl_textBold, tl_textAllCaps and the other
     * text attributes that the library reads are not applied.
     */
    TextView text(Context context, CharSequence title) {
        TextView view = new TextView(context);
        view.setText(title);
        view.setGravity(android.view.Gravity.CENTER);
        view.setTextSize(14);
        return view;
    }
}
