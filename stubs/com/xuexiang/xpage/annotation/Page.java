// Stand-in for XPage (com.xuexiang.xpage): @Page marks a page fragment; its name is the page title.
package com.xuexiang.xpage.annotation;

import com.xuexiang.xpage.enums.CoreAnim;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Page {

    /** The page title; empty means the class's simple name. */
    String name() default "";

    /** Argument keys the page reads (documentation only). */
    String[] params() default {};

    /** The switching animation (pages are switched without animation here). */
    CoreAnim anim() default CoreAnim.slide;
}
