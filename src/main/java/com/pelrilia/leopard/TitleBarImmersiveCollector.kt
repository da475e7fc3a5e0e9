/*
 * Suspending one-argument function that passes each immersive flag to the held MainActivity's
 * applyTitleBarImmersive; it does no filtering, so repeated equal values are each applied.
 */
package com.pelrilia.leopard

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class TitleBarImmersiveCollector(private val activity: MainActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isTitleBarImmersive: Boolean) {
        activity.applyTitleBarImmersive(
            isTitleBarImmersive,
        )
    }
}
