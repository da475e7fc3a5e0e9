/*
 * Declares a marker annotation with no members for value parameters or files, kept at run time so
 * reflection can see it.
 */
package com.pelrilia.leopard.component.api.annotation

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FILE)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestBundle
