// Stand-in for XPage (com.xuexiang.xpage): PageOption, opens a page by class with arguments, request code and
// new-activity option.
package com.xuexiang.xpage.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.enums.CoreAnim;

import java.io.Serializable;

/**
 * Collects a page class, a fresh Bundle of arguments, the back-stack, new-activity and
 * request-code choices into one CoreSwitchBean. The put methods write into that Bundle, and open
 * names the given page as opener and passes the bean to its XPageActivity's openPage.
 */
public class PageOption {

    private final CoreSwitchBean bean;

    public <T extends XPageFragment> PageOption(Class<T> pageClass) {
        bean = new CoreSwitchBean(pageClass).setBundle(new Bundle());
    }

    public static <T extends XPageFragment> PageOption to(Class<T> pageClass) {
        return new PageOption(pageClass);
    }

    public PageOption setAddToBackStack(boolean addToBackStack) {
        bean.addToBackStack = addToBackStack;
        return this;
    }

    public PageOption setNewActivity(boolean newActivity) {
        bean.newActivity = newActivity;
        return this;
    }

    /** setAnim (pages are switched without animation here) */
    public PageOption setAnim(CoreAnim anim) {
        return this;
    }

    /** The opener's onFragmentResult receives the page's result under this code. */
    public PageOption setRequestCode(int requestCode) {
        bean.requestCode = requestCode;
        return this;
    }

    public PageOption putInt(String key, int value) {
        bean.bundle.putInt(key, value);
        return this;
    }

    public PageOption putFloat(String key, float value) {
        bean.bundle.putFloat(key, value);
        return this;
    }

    public PageOption putString(String key, String value) {
        bean.bundle.putString(key, value);
        return this;
    }

    public PageOption putBoolean(String key, boolean value) {
        bean.bundle.putBoolean(key, value);
        return this;
    }

    public PageOption putLong(String key, long value) {
        bean.bundle.putLong(key, value);
        return this;
    }

    public PageOption putDouble(String key, double value) {
        bean.bundle.putDouble(key, value);
        return this;
    }

    public PageOption putParcelable(String key, Parcelable value) {
        bean.bundle.putParcelable(key, value);
        return this;
    }

    public PageOption putSerializable(String key, Serializable value) {
        bean.bundle.putSerializable(key, value);
        return this;
    }

    /** Opens the page from the given page. */
    public Fragment open(XPageFragment fragment) {
        bean.opener = fragment;
        return ((XPageActivity) fragment.requireActivity()).openPage(bean);
    }
}
