// Stand-in for XUtil (com.xuexiang.xutil): ActivityUtils.
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {

    /** Starts the activity from the top activity, or as a new task from the application. */
    public static void startActivity(Class<? extends Activity> clazz) {
        Context context = XUtil.getTopActivity() != null ? XUtil.getTopActivity() : XUtil.getContext();
        Intent intent = new Intent(context, clazz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
