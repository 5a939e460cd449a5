// Stand-in for XUI (com.xuexiang.xui): TitleUtils, adds a TitleBar on top of a page.
package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

public class TitleUtils {

    /** addTitleBarDynamic: inserts a bar with the title and a back item at index 0 of the view group. */
    public static TitleBar a(ViewGroup viewGroup, String title, View.OnClickListener leftClickListener) {
        TitleBar titleBar = new TitleBar(viewGroup.getContext());
        titleBar.d(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        titleBar.a(leftClickListener);
        titleBar.a(title);
        viewGroup.addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return titleBar;
    }
}
