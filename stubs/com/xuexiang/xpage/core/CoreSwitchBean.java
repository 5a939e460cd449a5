// Stand-in for XPage (com.xuexiang.xpage): CoreSwitchBean, what XPageActivity.openPage(bean) needs to open a page.
package com.xuexiang.xpage.core;

import android.os.Bundle;

import com.xuexiang.xpage.base.XPageFragment;

public class CoreSwitchBean {

    public final Class<? extends XPageFragment> pageClass;
    public Bundle bundle;
    public boolean addToBackStack = true;
    public boolean newActivity;
    public int requestCode = -1;
    /** The page that opened this one; it receives the result. */
    public XPageFragment opener;

    public <T extends XPageFragment> CoreSwitchBean(Class<T> pageClass) {
        this.pageClass = pageClass;
    }

    public CoreSwitchBean setAddToBackStack(boolean addToBackStack) {
        this.addToBackStack = addToBackStack;
        return this;
    }

    public CoreSwitchBean setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }
}
