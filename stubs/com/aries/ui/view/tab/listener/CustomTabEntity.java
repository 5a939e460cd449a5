// Stand-in for the tab-layout library's CustomTabEntity (com.aries.ui.view.tab.listener.CustomTabEntity): a tab's
// title and its selected and unselected icons.
package com.aries.ui.view.tab.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
