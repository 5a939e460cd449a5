// Stand-in for the tab-layout library's OnTabSelectListener (com.aries.ui.view.tab.listener.OnTabSelectListener).
package com.aries.ui.view.tab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
