package com.galdara.itsg.utils;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

public final class FastUtils {

    /**
     * Whether the object's class, or one of the app's superclasses, has an EventBus @Subscribe method.
     * EventBus refuses to register an object without one.
     */
    public static boolean isEventBusSubscriber(Object subscriber) {
        for (Class<?> clazz = subscriber.getClass(); clazz != null && clazz.getName().startsWith("com.galdara.itsg."); clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
