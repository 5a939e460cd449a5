// Stand-in for the tab-layout library's OnTabSelectListener (com.aries.ui.view.tab.listener.OnTabSelectListener).
// The app overrides either spelling (d/onTabSelect, b/onTabReselect); each delegates to the other.
package com.aries.ui.view.tab.listener;

public interface OnTabSelectListener {
    default void onTabSelect(int position) {
        d(position);
    }

    default void onTabReselect(int position) {
        b(position);
    }

    /** onTabSelect */
    default void d(int position) {
        onTabSelect(position);
    }

    /** onTabReselect */
    default void b(int position) {
        onTabReselect(position);
    }
}
