// Stand-in for XUI (com.xuexiang.xui): library entry point, holds the application context.
package com.xuexiang.xui;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;

public class XUI {

    private static Application sContext;

    public static void init(Application context) {
        sContext = context;
    }

    /** The application context given to init, or the running application when init was not called. */
    public static Context getContext() {
        return sContext != null ? sContext : ActivityThread.currentApplication();
    }

    /** The app theme from the manifest stays in effect; XUI's own themes are not part of this stand-in. */
    public static void initTheme(Activity activity) {
    }
}
