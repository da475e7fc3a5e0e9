package com.alipay.mobile.openplatform.biz.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a String parameter that names a report type of the add-to-home component (a string-def annotation). */
@Retention(RetentionPolicy.SOURCE)
public @interface ReportType {
}
