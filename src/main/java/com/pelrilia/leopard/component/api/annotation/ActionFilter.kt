/*
 * Declares a runtime-retained annotation for functions that carries a single name string, readable
 * through reflection at run time.
 */
package com.pelrilia.leopard.component.api.annotation

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ActionFilter(
    val name: String
)
