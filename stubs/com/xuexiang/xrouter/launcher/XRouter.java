// Stand-in for XRouter (com.xuexiang.xrouter): XRouter, injects a page's @AutoWired fields through the generated
// injector (class name + "$$XRouter$$AutoWired") and hands out the JSON SerializationService (Gson).
package com.xuexiang.xrouter.launcher;

import com.google.gson.Gson;
import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.logs.XRLog;

import java.lang.reflect.Type;

public final class XRouter {

    private static final XRouter INSTANCE = new XRouter();

    private final SerializationService serializationService = new SerializationService() {
        private final Gson gson = new Gson();

        @Override
        public String object2Json(Object instance) {
            return gson.toJson(instance);
        }

        @Override
        public <T> T parseObject(String input, Type type) {
            return gson.fromJson(input, type);
        }
    };

    public static XRouter getInstance() {
        return INSTANCE;
    }

    public void inject(Object target) {
        ISyringe syringe;
        try {
            syringe = (ISyringe) Class.forName(target.getClass().getName() + "$$XRouter$$AutoWired").getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            XRLog.e("No AutoWired injector for " + target.getClass().getName());
            return;
        }
        syringe.inject(target);
    }

    /** The service of the given type; the SerializationService is the only one. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        return service == SerializationService.class ? (T) serializationService : null;
    }
}
