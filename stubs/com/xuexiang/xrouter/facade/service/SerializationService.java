// Stand-in for XRouter (com.xuexiang.xrouter): SerializationService, turns objects into JSON and back.
package com.xuexiang.xrouter.facade.service;

import java.lang.reflect.Type;

public interface SerializationService {

    String object2Json(Object instance);

    <T> T parseObject(String input, Type type);
}
