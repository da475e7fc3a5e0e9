/*
 * Declares a runtime-retained annotation for value parameters or files that carries a list of
 * names, a required flag, and one default for each primitive type plus String; names is empty by
 * default.
 */
package com.pelrilia.leopard.component.api.annotation

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FILE)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequestParam(
    val name: Array<String> = [],
    val required: Boolean = false,
    val intDefault: Int = 0,
    val booleanDefault: Boolean = false,
    val longDefault: Long = 0,
    val floatDefault: Float = 0f,
    val doubleDefault: Double = 0.0,
    val stringDefault: String = ""
)
