package com.alipay.mobile.framework.component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** On a component interface: the class that implements it, and the no-op class used without it. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Impl {
    String value();

    String valueNoOp() default "";

    InstanceType instanceType() default InstanceType.SINGLE_INSTANCE;
}
