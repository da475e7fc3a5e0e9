package com.alipay.mobile.openplatform.component;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that is an add-to-home check's result code. */
@Retention(RetentionPolicy.SOURCE)
public @interface AddToHomeServiceResultCode {
}
