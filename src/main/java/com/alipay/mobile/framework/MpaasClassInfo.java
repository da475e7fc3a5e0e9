package com.alipay.mobile.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Build metadata of a class: the bundle and export jar it ships in, its layer and its product.
 * TYPE also covers Kotlin file facades ({@code @file:MpaasClassInfo}); METHOD covers top-level
 * Kotlin functions.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface MpaasClassInfo {

    String BundleName();

    String ExportJarName();

    /** Layer of the class, e.g. "framework", "container" or "product"; one caller leaves it out. */
    String Level() default "";

    String Product();
}
