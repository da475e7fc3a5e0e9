/*
 * Method annotation kept at runtime so reflection can read its name override and thread flag.
 */
package com.dalvebex.cube.platform.api;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube\u5F15\u64CE")
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface JsMethod {
    String NOT_SET = "_";

    // Defaults to NOT_SET, so a value of "_" means no name was given.
    String jsName() default "_";

    boolean uiThread() default false;
}
