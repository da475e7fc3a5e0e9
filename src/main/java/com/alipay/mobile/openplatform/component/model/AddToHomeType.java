package com.alipay.mobile.openplatform.component.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a String naming where an add to home comes from. */
@Retention(RetentionPolicy.SOURCE)
public @interface AddToHomeType {
}
