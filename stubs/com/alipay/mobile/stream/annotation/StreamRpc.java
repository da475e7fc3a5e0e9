/*
 * Stand-in for the AI stream SDK (a library of the platform that can't be had): names the
 * back-end operation of a streaming facade method.
 */
package com.alipay.mobile.stream.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface StreamRpc {
    String value();
}
