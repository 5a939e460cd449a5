// Stand-in for vivo push (com.vivo.push.PushClient): no vivo push service here, so no registration id.
package com.vivo.push;

import android.content.Context;

public class PushClient {

    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    /** Null until registered, and nothing registers here */
    public String getRegId() {
        return null;
    }
}
