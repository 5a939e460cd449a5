// Stand-in for RongCloud push (io.rong.push.RongPushClient): keeps the vendor push config.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {

    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
