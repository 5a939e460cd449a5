// Stand-in for XPage (com.xuexiang.xpage): PageOption, opens a page by class with arguments, request code and
// new-activity option. Short names as the app calls them.
package com.xuexiang.xpage.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.enums.CoreAnim;

import java.io.Serializable;

public class PageOption {

    private final CoreSwitchBean bean;

    public <T extends XPageFragment> PageOption(Class<T> pageClass) {
        bean = new CoreSwitchBean(pageClass).setBundle(new Bundle());
    }

    /** to(Class) */
    public static <T extends XPageFragment> PageOption b(Class<T> pageClass) {
        return new PageOption(pageClass);
    }

    /** setAddToBackStack */
    public PageOption b(boolean addToBackStack) {
        bean.addToBackStack = addToBackStack;
        return this;
    }

    /** setNewActivity */
    public PageOption a(boolean newActivity) {
        bean.newActivity = newActivity;
        return this;
    }

    /** setAnim (pages are switched without animation here) */
    public PageOption a(CoreAnim anim) {
        return this;
    }

    /** setRequestCode: the opener's onFragmentResult receives the page's result under this code. */
    public PageOption a(int requestCode) {
        bean.requestCode = requestCode;
        return this;
    }

    public PageOption a(String key, int value) {
        bean.bundle.putInt(key, value);
        return this;
    }

    public PageOption a(String key, float value) {
        bean.bundle.putFloat(key, value);
        return this;
    }

    public PageOption a(String key, String value) {
        bean.bundle.putString(key, value);
        return this;
    }

    public PageOption a(String key, boolean value) {
        bean.bundle.putBoolean(key, value);
        return this;
    }

    public PageOption a(String key, long value) {
        bean.bundle.putLong(key, value);
        return this;
    }

    public PageOption a(String key, double value) {
        bean.bundle.putDouble(key, value);
        return this;
    }

    public PageOption a(String key, Parcelable value) {
        bean.bundle.putParcelable(key, value);
        return this;
    }

    public PageOption a(String key, Serializable value) {
        bean.bundle.putSerializable(key, value);
        return this;
    }

    /** open(fragment): opens the page from the given page. */
    public Fragment a(XPageFragment fragment) {
        bean.opener = fragment;
        return ((XPageActivity) fragment.requireActivity()).a(bean);
    }
}
