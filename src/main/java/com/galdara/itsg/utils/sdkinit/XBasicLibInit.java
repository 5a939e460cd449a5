package com.galdara.itsg.utils.sdkinit;

import android.app.Application;

import com.galdara.itsg.core.BaseActivity;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xui.XUI;
import com.xuexiang.xutil.XUtil;

/**
 * Initialises the basic libraries: XUtil, XUI and XPage. XRouter and XAOP need no setup.
 */
public final class XBasicLibInit {

    public static void init(Application application) {
        XUtil.init(application);
        XUI.init(application);
        // Pages opened in a new activity are hosted by BaseActivity.
        PageConfig.getInstance().setContainActivityClazz(BaseActivity.class);
    }
}
