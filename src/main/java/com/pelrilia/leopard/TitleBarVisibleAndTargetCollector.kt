/*
 * Suspending two-argument function that hands title bar visibility and the selected tab target
 * together to MainActivity.applyTitleBarState in one call, so the two are applied as a pair rather
 * than separately.
 */
package com.pelrilia.leopard

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class TitleBarVisibleAndTargetCollector(private val activity: MainActivity) : suspend (Boolean, MainHostTabTarget) -> Unit {
    override suspend fun invoke(isTitleBarVisible: Boolean, selectedTarget: MainHostTabTarget) {
        activity.applyTitleBarState(
            isTitleBarVisible,
            selectedTarget,
        )
    }
}
