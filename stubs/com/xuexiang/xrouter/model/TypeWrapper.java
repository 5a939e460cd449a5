// Stand-in for XRouter (com.xuexiang.xrouter): TypeWrapper, captures a generic type through an anonymous subclass.
package com.xuexiang.xrouter.model;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeWrapper<T> {

    protected final Type type;

    protected TypeWrapper() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
