/*
 * Declares a marker annotation that is kept only in source and is not present at runtime.
 */
package com.pelrilia.leopard.chat.widget

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
@Retention(AnnotationRetention.SOURCE)
annotation class RatingStep
