/*
 * Suspending one-argument function that forwards each title bar background colour, null included,
 * unchanged to the held MainActivity's applyTitleBarBackgroundColor.
 */
package com.pelrilia.leopard

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class TitleBarBackgroundColorCollector(private val activity: MainActivity) : suspend (Int?) -> Unit {
    override suspend fun invoke(backgroundColor: Int?) {
        activity.applyTitleBarBackgroundColor(
            backgroundColor,
        )
    }
}
