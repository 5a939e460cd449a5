// Stand-in for the tab-layout library's CommonTabLayout (com.aries.ui.view.tab.CommonTabLayout): a row of icon and
// title tabs; with fragments it adds them to the container and shows the current one.
package com.aries.ui.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aries.ui.view.tab.listener.CustomTabEntity;
import com.aries.ui.view.tab.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private final TabStyle style;
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private OnTabSelectListener listener;
    private int current;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        style = new TabStyle(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** setTabData(tabs, activity, containerId, fragments) */
    public void a(ArrayList<CustomTabEntity> tabs, FragmentActivity activity, int containerId, ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) transaction.add(containerId, fragment).hide(fragment);
        transaction.commit();
        this.tabs = tabs;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(android.view.Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            tab.addView(style.text(getContext(), tabs.get(i).getTabTitle()));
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
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            int res = i == position ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            icon.setVisibility(res == 0 ? View.GONE : View.VISIBLE);
            if (res != 0) icon.setImageResource(res);
            ((TextView) tab.getChildAt(1)).setTextColor(i == position ? style.selectColor : style.unselectColor);
        }
        if (fragments == null || position >= fragments.size()) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) transaction.show(fragments.get(i));
            else transaction.hide(fragments.get(i));
        }
        transaction.commit();
    }
}
