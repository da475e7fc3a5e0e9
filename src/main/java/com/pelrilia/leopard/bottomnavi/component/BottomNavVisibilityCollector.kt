/*
 * Wraps the component as a suspend function of two Booleans, passing the visible and animate flags
 * unchanged to applyBottomNavVisibility.
 */
package com.pelrilia.leopard.bottomnavi.component

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class BottomNavVisibilityCollector(private val component: BottomNaviComponent) : suspend (Boolean, Boolean) -> Unit{
    override suspend fun invoke(visible: Boolean, animate: Boolean) {
        component.applyBottomNavVisibility(visible, animate)
    }
}
