// Stand-in for the tab-layout library's CommonTabLayout (com.aries.ui.view.tab.CommonTabLayout): a row of icon and
// title tabs; with fragments it adds them all to the container and shows the current one.
package com.aries.ui.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aries.ui.view.tab.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabRow {
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;

    private boolean laidOut;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library throws IllegalStateException for a null or empty tab list, while this stub
     * accepts an empty one and builds no tabs. Each tab here is only an icon over a title, with
     * none of the indicator, underline, divider or message badges that the library's
     * CommonTabLayout can draw.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabs, FragmentActivity activity, int containerId, ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction adding = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) adding.add(containerId, fragment);
        adding.commit();
        // The fragments not shown are hidden once all of them have been laid out, so that every view (and the
        // refresh layouts in it) is measured once before it is hidden.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                for (Fragment fragment : fragments) {
                    if (fragment.getView() == null || fragment.getView().getWidth() == 0) return;
                }
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                laidOut = true;
                setCurrentTab(current);
            }
        });
        this.tabs = tabs;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(android.view.Gravity.CENTER);
            tab.addView(new ImageView(getContext()));
            tab.addView(style.text(getContext(), tabs.get(i).getTabTitle()));
            addTab(tab, i);
        }
        setCurrentTab(current);
    }

    @Override
    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            int res = i == position ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon();
            icon.setVisibility(res == 0 ? View.GONE : View.VISIBLE);
            if (res != 0) icon.setImageResource(res);
            ((TextView) tab.getChildAt(1)).setTextColor(i == position ? style.selectColor : style.unselectColor);
        }
        if (fragments == null || !laidOut || position >= fragments.size()) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) transaction.show(fragments.get(i));
            else transaction.hide(fragments.get(i));
        }
        transaction.commit();
    }
}
