// Stand-in for vivo push (com.vivo.push.PushClient): no vivo push service here, so no registration id.
package com.vivo.push;

import android.content.Context;

public class PushClient {

    private static final PushClient INSTANCE = new PushClient();

    /** getInstance */
    public static PushClient a(Context context) {
        return INSTANCE;
    }

    /** getRegId: null until registered, and nothing registers here */
    public String a() {
        return null;
    }
}
