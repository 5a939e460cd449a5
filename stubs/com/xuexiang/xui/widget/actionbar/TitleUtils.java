// Stand-in for XUI (com.xuexiang.xui): TitleUtils, adds a TitleBar on top of a page.
package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

public class TitleUtils {

    /** Inserts a bar with the title and a back item at index 0 of the view group. */
    public static TitleBar addTitleBarDynamic(ViewGroup viewGroup, String title, View.OnClickListener leftClickListener) {
        TitleBar titleBar = new TitleBar(viewGroup.getContext());
        titleBar.setLeftImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        titleBar.setLeftClickListener(leftClickListener);
        titleBar.setTitle(title);
        viewGroup.addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return titleBar;
    }
}
