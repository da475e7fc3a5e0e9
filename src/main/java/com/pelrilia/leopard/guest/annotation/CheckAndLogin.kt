/*
 * A marker annotation with no members, kept at runtime so it can be found by reflection.
 */
package com.pelrilia.leopard.guest.annotation

import com.alipay.mobile.framework.MpaasClassInfo

@Retention(AnnotationRetention.RUNTIME)
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
annotation class CheckAndLogin
