// Stand-in for XUtil (com.xuexiang.xutil): JsonUtil. toJson by Gson.
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

public final class JsonUtil {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
