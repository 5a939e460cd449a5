// Stand-in for XUtil (com.xuexiang.xutil): JsonUtil. a(Object) is toJson (Gson).
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

public final class JsonUtil {

    public static String a(Object object) {
        return new Gson().toJson(object);
    }
}
