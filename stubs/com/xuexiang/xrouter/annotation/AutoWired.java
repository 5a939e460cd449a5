// Stand-in for XRouter (com.xuexiang.xrouter): @AutoWired marks a field the generated injector fills from the
// page's arguments, read under name (the field name when empty).
package com.xuexiang.xrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AutoWired {

    String name() default "";
}
