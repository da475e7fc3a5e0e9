/*
 * Supplier that hands back the list component given at construction, returning the same reference
 * on each invoke.
 */
package com.pelrilia.leopard.appwall

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.component.AppWallListComponent

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class ListComponentProvider(private val component: AppWallListComponent) :
    () -> AppWallListComponent {
    /**
     * No instance is created here.
     */
    override fun invoke(): AppWallListComponent {
        return component
    }
}
