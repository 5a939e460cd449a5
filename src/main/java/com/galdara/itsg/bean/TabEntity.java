/*
 * Stores a tab's title and icons and hands them back through the CustomTabEntity getters the tab
 * layout reads. Nothing is computed or changed after construction.
 */
package com.galdara.itsg.bean;

import com.aries.ui.view.tab.listener.CustomTabEntity;

/**
 * A tab of a CommonTabLayout: its title and its selected and unselected icons (0 for none).
 */
public class TabEntity implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * The icon values are passed straight through; nothing checks them.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    /**
     * Title-only tab: both icon fields keep their default value of 0.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
