/*
 * Base activity for XPage-hosted pages. It wraps the base context through ViewPump, then on create
 * applies the XUI theme, makes the status bar translucent and binds ButterKnife views. It also
 * offers helpers that open XPageFragment pages, either pushed on the back stack or shown as the
 * first page.
 */
package com.galdara.itsg.core;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xpage.core.CoreSwitchBean;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.utils.StatusBarUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BaseActivity extends XPageActivity {

    Unbinder unbinder;

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping here, before any view is inflated, lets ViewPump intercept inflation for the
        // whole activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so views created during it pick up the XUI theme.
        XUI.initTheme(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucent(this);
        // Binding runs after super.onCreate; onRelease undoes it.
        unbinder = ButterKnife.bind(this);

    }

    /**
     * 打开新的页面
     */
    public <T extends XPageFragment> T openPage(Class<T> pageClass) {
        CoreSwitchBean coreSwitchBean = new CoreSwitchBean(pageClass).setAddToBackStack(true);
        return (T) openPage(coreSwitchBean);
    }

    /**
     * Opens a new page with one String argument.
     */
    public <T extends XPageFragment> T openPage(Class<T> pageClass, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return (T) openPage(new CoreSwitchBean(pageClass).setAddToBackStack(true).setBundle(bundle));
    }

    /**
     * Shows the page as this activity's first page.
     */
    public <T extends XPageFragment> Fragment loadPage(Class<T> pageClass) {
        // Passes null extras, so the page opens with no bundle and no back stack entry.
        return loadPageWithExtras(pageClass, null);
    }

    public <T extends XPageFragment> Fragment loadPageWithExtras(Class<T> pageClass, Bundle extras) {
        // No setAddToBackStack here, unlike both openPage overloads.
        return openPage(new CoreSwitchBean(pageClass).setBundle(extras));
    }

    @Override
    protected void onRelease() {
        unbinder.unbind();
        super.onRelease();
    }
}
