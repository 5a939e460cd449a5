// Stand-in for XPage (com.xuexiang.xpage): PageConfig, names the activity that hosts pages opened in a new activity.
package com.xuexiang.xpage;

import android.app.Activity;

import com.xuexiang.xpage.base.XPageActivity;

public class PageConfig {

    private static final PageConfig INSTANCE = new PageConfig();

    private Class<? extends Activity> containActivityClazz = XPageActivity.class;

    public static PageConfig getInstance() {
        return INSTANCE;
    }

    public PageConfig setContainActivityClazz(Class<? extends XPageActivity> clazz) {
        containActivityClazz = clazz;
        return this;
    }

    public Class<? extends Activity> getContainActivityClazz() {
        return containActivityClazz;
    }
}
