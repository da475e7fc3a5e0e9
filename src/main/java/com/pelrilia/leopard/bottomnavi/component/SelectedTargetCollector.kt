/*
 * Wraps the component as a suspend function of a MainHostTabTarget, handing each received target
 * straight to applyTabTarget with no filtering or deduplication.
 */
package com.pelrilia.leopard.bottomnavi.component

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.mvi.MainHostTabTarget

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SelectedTargetCollector(private val component: BottomNaviComponent) : suspend (MainHostTabTarget) -> Unit{
    override suspend fun invoke(target: MainHostTabTarget) {
        component.applyTabTarget(target)
    }
}
