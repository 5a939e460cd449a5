// Stand-in for XUtil (com.xuexiang.xutil): XUtil, holds the application context and the running activities.
package com.xuexiang.xutil;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class XUtil {

    private static Application sContext;
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void init(Application application) {
        sContext = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity becomes the top one.
                ACTIVITIES.remove(activity);
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The application context given to init, or the running application when init was not called. */
    public static Context getContext() {
        return sContext != null ? sContext : ActivityThread.currentApplication();
    }

    /** The last resumed (or created) activity that is still alive, or null. */
    public static Activity getTopActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    /** Finishes every running activity. */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }
}
